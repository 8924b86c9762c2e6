package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ActionTarget.handleActionC along with its owner.
 */
final class ActionTargetRelayO7 implements ActionListener {
	private RecordingSettingsPanel owner;

	ActionTargetRelayO7(RecordingSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		RecordingSettingsPanel.playbackDetailButtonActionPerformed(owner, e);
	}
}
