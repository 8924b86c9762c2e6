package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the OK button action to MessageDialog.okButtonActionPerformed.
 */
final class MessageDialogOkListener implements ActionListener {
	private MessageDialog owner;

	MessageDialogOkListener(MessageDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.okButtonActionPerformed(event);
	}
}
