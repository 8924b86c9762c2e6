package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's select button handler.
 */
final class LineCordonForwarder implements ActionListener {
	private LineCrossingPanel panel;
	
	LineCordonForwarder(LineCrossingPanel owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.cordonComboActionPerformed(e);
	}
}
