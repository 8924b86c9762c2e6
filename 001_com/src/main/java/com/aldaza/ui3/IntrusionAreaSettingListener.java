package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each ActionEvent to the owning AreaEditorPanel's onapply.
 */
final class IntrusionAreaSettingListener implements ActionListener {
	private VideoAnalyticsPanel owner;
	
	IntrusionAreaSettingListener(VideoAnalyticsPanel areaEditorPanel) {
		owner = areaEditorPanel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent actionevent) {
		VideoAnalyticsPanel.intrusionAreaClicked(owner, actionevent);
	}
}
