/*
 * Change listener tied to one IntrusionAreaDialog; each event is passed on unchanged, and the
 * listener holds no state besides that owner.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the owner's humanWidthSliderStateChanged handler.
 */
final class IntrusionAreaChangeListener implements ChangeListener {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaChangeListener(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void stateChanged(ChangeEvent e) {
		owner.humanWidthSliderStateChanged(e);
	}
}
