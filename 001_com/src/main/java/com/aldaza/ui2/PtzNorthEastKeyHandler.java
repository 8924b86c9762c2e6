package com.aldaza.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key listener that ignores key events.
 */
final class PtzNorthEastKeyHandler extends KeyAdapter {

	/** The PrivacyMaskPanel object to own the PtzNorthEastKeyHandler object */
	private PrivacyMaskPanel owner;

	/**
	 * Create an PtzNorthEastKeyHandler object with the owner of the PtzNorthEastKeyHandler object.
	 * 
	 * @param owner
	 *            the PrivacyMaskPanel object to own the PtzNorthEastKeyHandler object
	 */
	PtzNorthEastKeyHandler(PrivacyMaskPanel owner) {
		// Both key handlers below are empty, and keyTyped keeps the empty KeyAdapter default.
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
	}
}
