/*
 * Hands each key press, but not key releases or typed characters, to the static
 * LoginSettingsPage.secureInputKeyEvent handler, together with the owning page.
 */
package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class FormKeyForwarder extends KeyAdapter {

	private LoginSettingsPage owner;

	FormKeyForwarder(final LoginSettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public final void keyPressed(final KeyEvent evt) {
		LoginSettingsPage.secureInputKeyEvent(owner, evt);
	}
}
