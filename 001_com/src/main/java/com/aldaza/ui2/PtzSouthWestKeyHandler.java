package com.aldaza.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key adapter that reacts to no key, since both handlers are empty.
 */
final class PtzSouthWestKeyHandler extends KeyAdapter {
	
	private PrivacyMaskPanel owner;

	PtzSouthWestKeyHandler(PrivacyMaskPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent arg) {
	}

	@Override
	public final void keyReleased(KeyEvent arg) {
	}
}
