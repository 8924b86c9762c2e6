package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes key releases in the password field to PasswordDialog.passwordKeyEvent.
 */
final class KeyReleaseForwarder extends KeyAdapter {
	private PasswordDialog owner;

	KeyReleaseForwarder(PasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent event) {
		PasswordDialog.passwordKeyEvent(owner, event);
	}
}
