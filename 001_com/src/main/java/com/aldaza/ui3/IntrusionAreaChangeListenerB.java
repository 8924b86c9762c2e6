/*
 * One instance per IntrusionAreaDialog; the ChangeEvent goes through untouched, so the handler can
 * read the event source from it.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the owner's humanHeightSliderStateChanged handler.
 */
final class IntrusionAreaChangeListenerB implements ChangeListener {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaChangeListenerB(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void stateChanged(ChangeEvent e) {
		owner.humanHeightSliderStateChanged(e);
	}
}
