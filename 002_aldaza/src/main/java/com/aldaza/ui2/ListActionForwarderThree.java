/*
 * Sends each action event it receives to okButtonActionPerformed on the ListDialog given at
 * construction.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ListActionForwarderThree implements ActionListener {    
	private ListDialog owner;
	ListActionForwarderThree(ListDialog owner) {	 
		this.owner = owner;
	}
	public final void actionPerformed(final ActionEvent e) {        		
		owner.okButtonActionPerformed(e);
	}
}
