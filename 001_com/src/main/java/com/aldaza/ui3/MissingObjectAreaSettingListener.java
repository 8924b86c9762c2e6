package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's onclose.
 */
final class MissingObjectAreaSettingListener implements ActionListener {
	private VideoAnalyticsPanel owner;
	
	MissingObjectAreaSettingListener(VideoAnalyticsPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		VideoAnalyticsPanel.missingObjectAreaClicked(owner, actionevent);
	}
}
