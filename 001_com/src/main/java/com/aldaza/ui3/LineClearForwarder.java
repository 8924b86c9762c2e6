package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's delete button handler.
 */
final class LineClearForwarder implements ActionListener {
	private LineCrossingPanel panel;
	
	LineClearForwarder(LineCrossingPanel owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.clearButtonActionPerformed(e);
	}
}
