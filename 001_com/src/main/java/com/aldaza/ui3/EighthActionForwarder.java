package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's OK button handler.
 */
final class EighthActionForwarder implements ActionListener {
	private LineCrossingPanel panel;
	
	EighthActionForwarder(LineCrossingPanel owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.OkButton_actionPerformed(e);
	}
}
