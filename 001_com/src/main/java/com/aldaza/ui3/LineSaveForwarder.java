package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's import button handler.
 */
final class LineSaveForwarder implements ActionListener {
	private LineCrossingPanel panel;
	
	LineSaveForwarder(LineCrossingPanel owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.saveButtonActionPerformed(e);
	}
}
