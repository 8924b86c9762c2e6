package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the panel's detailButtonActionPerformed, without filtering.
 */
final class DetailButtonListener implements ActionListener {
	private RecordingSettingsPanel d;

	DetailButtonListener(RecordingSettingsPanel d) {
		this.d = d;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		RecordingSettingsPanel.detailButtonActionPerformed(this.d, e);
	}
}
