package com.aldaza.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key listener to ignore key events.
 */
final class IgnoredKeyAdapter extends KeyAdapter {

	/** The CameraModeListener object to own the IgnoredKeyAdapter object */
	private CameraModeListener owner;

	/**
	 * Create a IgnoredKeyAdapter object with the owner of the IgnoredKeyAdapter object.
	 * 
	 * @param owner
	 *            the CameraModeListener object to own the IgnoredKeyAdapter object
	 */
	IgnoredKeyAdapter(CameraModeListener owner) {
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
