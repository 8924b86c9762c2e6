package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's OK button handler.
 */
final class LineOkForwarder implements ActionListener {
	private LineCrossingPanel panel;
	
	LineOkForwarder(LineCrossingPanel owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		panel.okButtonActionPerformed(e);
	}
}
