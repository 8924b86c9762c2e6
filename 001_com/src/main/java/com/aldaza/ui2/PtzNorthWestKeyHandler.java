package com.aldaza.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key listener to ignore key events.
 */
final class PtzNorthWestKeyHandler extends KeyAdapter {

	/** The PrivacyMaskPanel object to own the PtzNorthWestKeyHandler object */
	private PrivacyMaskPanel owner;

	/**
	 * Create a PtzNorthWestKeyHandler object with the owner of the PtzNorthWestKeyHandler object.
	 * 
	 * @param owner
	 *            the PrivacyMaskPanel object to own the PtzNorthWestKeyHandler object
	 */
	PtzNorthWestKeyHandler(PrivacyMaskPanel owner) {
		// Both key handlers below are empty, and keyTyped keeps the empty KeyAdapter default. Key
		// events reaching this listener change nothing.
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.KeyAdapter#keyPressed(java.awt.event.KeyEvent)
	 */
	@Override
	public final void keyPressed(KeyEvent e) {
	}

	/**
	 * Overridden only to stay empty, matching keyPressed.
	 */
	@Override
	public final void keyReleased(KeyEvent e) {
		// do nothing
	}
}
