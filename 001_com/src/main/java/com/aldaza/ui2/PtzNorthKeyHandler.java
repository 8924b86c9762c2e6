package com.aldaza.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key adapter that reacts to no key, since both handlers are empty.
 */
final class PtzNorthKeyHandler extends KeyAdapter {
	
	private PrivacyMaskPanel owner;

	PtzNorthKeyHandler(PrivacyMaskPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void keyPressed(KeyEvent arg) {
	}

	@Override
	public final void keyReleased(KeyEvent arg) {
	}
}
