/*
 * Sends each action event it receives to cancelButtonActionPerformed on the DialogContext given at
 * construction.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ManagerActionForwarderTwo implements ActionListener {  	 
	private DialogContext owner;
	ManagerActionForwarderTwo(DialogContext owner) {
		this.owner = owner;
	}
	public final void actionPerformed(final ActionEvent e) {        		
		owner.cancelButtonActionPerformed(e);
	}
}
