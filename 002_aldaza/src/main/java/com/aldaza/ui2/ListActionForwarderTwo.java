/*
 * Sends each action event it receives to applyButtonActionPerformed on the ListDialog given at
 * construction.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListActionForwarderTwo implements ActionListener {    
	private ListDialog owner;
	ListActionForwarderTwo(ListDialog owner) {	 
		this.owner = owner;
	}
	public final void actionPerformed(final ActionEvent e) {        		
		owner.applyButtonActionPerformed(e);
	}
}
