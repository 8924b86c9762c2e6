/*
 * Bound to a single IntrusionAreaDialog at construction; every ChangeEvent is handed over as is,
 * and nothing else is done here.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the owner's vehicleHeightSliderStateChanged handler.
 */
final class IntrusionAreaChangeListenerD implements ChangeListener {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaChangeListenerD(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void stateChanged(ChangeEvent e) {
		owner.vehicleHeightSliderStateChanged(e);
	}
}
