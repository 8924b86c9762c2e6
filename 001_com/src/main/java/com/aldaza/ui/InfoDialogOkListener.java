package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the OK button action to InfoDialog.okButtonActionPerformed.
 */
final class InfoDialogOkListener implements ActionListener {
	private InfoDialog owner;

	InfoDialogOkListener(InfoDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.okButtonActionPerformed(event);
	}
}
