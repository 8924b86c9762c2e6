package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's copy button handler.
 */
final class LineDirectionForwarder implements ActionListener {
	private LineCrossingPanel panel;
	
	LineDirectionForwarder(LineCrossingPanel owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.directionComboActionPerformed(e);
	}
}
