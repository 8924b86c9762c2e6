/*
 * Sends each action event it receives to okButtonActionPerformed on the DialogContext given at
 * construction, with the event unchanged.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ManagerActionForwarderThree implements ActionListener {    
	private DialogContext owner;
	ManagerActionForwarderThree(DialogContext owner) {	 
		this.owner = owner;
	}
	public final void actionPerformed(final ActionEvent e) {        		
		owner.okButtonActionPerformed(e);
	}
}
