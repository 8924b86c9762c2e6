package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's cancel button handler.
 */
final class FifthActionForwarder implements ActionListener {
	private LineCrossingPanel panel;
	
	FifthActionForwarder(LineCrossingPanel owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.cancelButton_actionPerformed(e);
	}
}
