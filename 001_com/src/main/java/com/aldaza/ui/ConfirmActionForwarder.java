package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the OK button action to PasswordDialog.okActionPerformed.
 */
final class ConfirmActionForwarder implements ActionListener {
	private PasswordDialog owner;

	ConfirmActionForwarder(PasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		PasswordDialog.okActionPerformed(owner, event);
	}
}
