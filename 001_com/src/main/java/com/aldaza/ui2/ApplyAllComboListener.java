package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to the panel's applyAllComboActionPerformed, without filtering.
 */
final class ApplyAllComboListener implements ActionListener {
	private RecordingSettingsPanel d;

	ApplyAllComboListener(RecordingSettingsPanel d) {
		this.d = d;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		RecordingSettingsPanel.applyAllComboActionPerformed(this.d, e);
	}
}
