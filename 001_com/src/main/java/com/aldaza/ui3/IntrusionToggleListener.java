package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's onzoom.
 */
final class IntrusionToggleListener implements ActionListener {
	private VideoAnalyticsPanel owner;
	
	IntrusionToggleListener(VideoAnalyticsPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		VideoAnalyticsPanel.intrusionToggled(owner, actionevent);
	}
}
