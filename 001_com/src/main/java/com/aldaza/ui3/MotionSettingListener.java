package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's onclear.
 */
final class MotionSettingListener implements ActionListener {
	private VideoAnalyticsPanel owner;
	
	MotionSettingListener(VideoAnalyticsPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		VideoAnalyticsPanel.motionSettingClicked(owner, actionevent);
	}
}
