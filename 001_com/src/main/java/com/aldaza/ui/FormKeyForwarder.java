package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes each key press, including auto-repeated presses, to LoginSettingsPage.secureInputKeyEvent.
 */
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
