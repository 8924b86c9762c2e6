package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with its dialog, to OverHeatDialog.okButtonActionPerformed.
 */
final class PrimaryActionListener implements ActionListener {

	private OverHeatDialog dialog;

	PrimaryActionListener(OverHeatDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		OverHeatDialog.okButtonActionPerformed(this.dialog, e);
	}

}
