package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event, with its dialog, to OverHeatDialog.cancelButtonActionPerformed.
 */
final class SecondaryActionListener implements ActionListener {

	private OverHeatDialog dialog;

	SecondaryActionListener(OverHeatDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent e) {
		OverHeatDialog.cancelButtonActionPerformed(this.dialog, e);
	}

}
