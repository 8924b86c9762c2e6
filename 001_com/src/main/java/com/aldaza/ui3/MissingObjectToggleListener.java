package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's import button handler.
 */
final class MissingObjectToggleListener implements ActionListener {
	private VideoAnalyticsPanel panel;
	
	MissingObjectToggleListener(VideoAnalyticsPanel owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		VideoAnalyticsPanel.missingObjectToggled(panel, e);
	}
}
