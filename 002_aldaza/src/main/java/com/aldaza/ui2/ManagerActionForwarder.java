/*
 * Sends each action event it receives to clearButtonActionPerformed on the DialogContext given at
 * construction.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ManagerActionForwarder implements ActionListener {    
	private DialogContext owner;
	ManagerActionForwarder(DialogContext owner) {	 
		this.owner = owner;
	}
	public final void actionPerformed(final ActionEvent e) {        		
		owner.clearButtonActionPerformed(e);
	}
}
