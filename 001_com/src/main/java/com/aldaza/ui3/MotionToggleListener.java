package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's onok.
 */
final class MotionToggleListener implements ActionListener {
	private VideoAnalyticsPanel owner;
	
	MotionToggleListener(VideoAnalyticsPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		VideoAnalyticsPanel.motionToggled(owner, actionevent);
	}
}
