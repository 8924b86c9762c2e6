/*
 * Sends each change event to the owner's vehicleWidthSliderStateChanged, so that slider's moves
 * reach the dialog's handler.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class IntrusionAreaChangeListenerC implements ChangeListener {
	private IntrusionAreaDialog owner;
	
	IntrusionAreaChangeListenerC(IntrusionAreaDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void stateChanged(ChangeEvent e) {
		owner.vehicleWidthSliderStateChanged(e);
	}
}
