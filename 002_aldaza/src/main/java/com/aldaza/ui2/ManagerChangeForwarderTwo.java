/*
 * Sends each change event to radioButtonStateChanged on the DialogContext given at construction,
 * exactly as the other two variants do.
 */
package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ManagerChangeForwarderTwo implements ChangeListener {    
	private DialogContext owner;
	ManagerChangeForwarderTwo(DialogContext owner) {	 
		this.owner = owner;
	}
	public final void stateChanged(final ChangeEvent e) {        		
		owner.radioButtonStateChanged(e);
	}
}
