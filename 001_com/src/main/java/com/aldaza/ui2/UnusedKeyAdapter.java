package com.aldaza.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key listener that ignores key events.
 */
final class UnusedKeyAdapter extends KeyAdapter {

	/** The CameraModeListener object to own the UnusedKeyAdapter object */
	private CameraModeListener owner;

	/**
	 * Create an UnusedKeyAdapter object with the owner of the UnusedKeyAdapter object.
	 * 
	 * @param owner
	 *            the CameraModeListener object to own the UnusedKeyAdapter object
	 */
	UnusedKeyAdapter(CameraModeListener owner) {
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
