package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to DialbackSettingsPanel.onEnableToggled, passing the owning panel.
 */
final class FirstRowEnableListener implements ActionListener {
	private DialbackSettingsPanel owner;

	FirstRowEnableListener(DialbackSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		DialbackSettingsPanel.onEnableToggled(owner, e);
	}
}
