package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes an action event to the panel's delete button handler.
 */
final class LineCrossingSettingListener implements ActionListener {
	private VideoAnalyticsPanel panel;
	
	LineCrossingSettingListener(VideoAnalyticsPanel owner) {
		panel = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		VideoAnalyticsPanel.lineCrossingSettingClicked(panel, e);
	}
}
