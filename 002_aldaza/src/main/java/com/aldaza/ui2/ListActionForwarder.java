/*
 * Sends each action event it receives to cancelButtonActionPerformed on the ListDialog given at
 * construction.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListActionForwarder implements ActionListener {    
	private ListDialog owner;
	ListActionForwarder(ListDialog owner) {	 
		this.owner = owner;
	}
	public final void actionPerformed(final ActionEvent e) {        		
		owner.cancelButtonActionPerformed(e);
	}
}
