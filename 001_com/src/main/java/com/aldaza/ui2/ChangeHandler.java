package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards every change event to the owner's enableCheckBoxStateChanged handler.
 */
final class ChangeHandler implements ChangeListener {
	private ModemDriverPanel owner;
	
	ChangeHandler(ModemDriverPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void stateChanged(ChangeEvent event) {
		owner.enableCheckBoxStateChanged(event);
	}

}
