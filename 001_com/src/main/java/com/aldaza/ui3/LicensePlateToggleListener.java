package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's ongo.
 */
final class LicensePlateToggleListener implements ActionListener {
	private VideoAnalyticsPanel owner;
	
	LicensePlateToggleListener(VideoAnalyticsPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		VideoAnalyticsPanel.licensePlateToggled(owner, actionevent);
	}
}
