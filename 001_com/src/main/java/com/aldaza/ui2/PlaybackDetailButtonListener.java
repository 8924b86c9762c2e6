package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to RecordingSettingsPanel.playbackDetailButtonActionPerformed along with its owner.
 */
final class PlaybackDetailButtonListener implements ActionListener {
	private RecordingSettingsPanel owner;

	PlaybackDetailButtonListener(RecordingSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		RecordingSettingsPanel.playbackDetailButtonActionPerformed(owner, e);
	}
}
