/*
 * An ActionListener that keeps a ServerInfoPanel reference but does nothing when an action
 * arrives.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {
	
	private ServerInfoPanel owner;

	NoOpActionListener(ServerInfoPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent arg) {
	}
}
