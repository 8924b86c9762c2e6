/*
 * Key listener holding one IntrusionAreaDialog; reacting on release means the handler runs after
 * the press and typing events for that keystroke.
 */
package com.aldaza.ui3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Only key release reaches nameFieldKeyTyped. keyTyped does nothing.
 */
final class IntrusionAreaKeyListener extends KeyAdapter {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaKeyListener(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void keyTyped(KeyEvent e) {

	}

	@Override
	public final void keyReleased(KeyEvent e) {
		owner.nameFieldKeyTyped(e);
	}
}
