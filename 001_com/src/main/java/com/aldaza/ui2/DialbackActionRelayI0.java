package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to DialbackSettingsPanel.handleActionA, passing the owning panel.
 */
final class DialbackActionRelayI0 implements ActionListener {
	private DialbackSettingsPanel owner;

	DialbackActionRelayI0(DialbackSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		DialbackSettingsPanel.handleActionA(owner, e);
	}
}
