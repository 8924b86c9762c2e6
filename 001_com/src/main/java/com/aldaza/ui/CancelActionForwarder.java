package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the cancel button action to PasswordDialog.cancelActionPerformed.
 */
final class CancelActionForwarder implements ActionListener {
	private PasswordDialog owner;

	CancelActionForwarder(PasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		PasswordDialog.cancelActionPerformed(owner, event);
	}
}
