package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's oncancel.
 */
final class ExtrusionToggleListener implements ActionListener {
	private VideoAnalyticsPanel owner;
	
	ExtrusionToggleListener(VideoAnalyticsPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		VideoAnalyticsPanel.extrusionToggled(owner, actionevent);
	}
}
