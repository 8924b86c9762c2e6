/*
 * Ignores every action event; the ListDialog passed in is stored, and nothing else happens.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {    
	private ListDialog owner;
	NoOpActionListener(ListDialog owner) {	 
		this.owner = owner;
	}
	public final void actionPerformed(final ActionEvent e) {        		
	}
}
