package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.handleActionF, passing the owning panel.
 */
final class NetworkActionRelayB5 implements ActionListener {
	private NetworkSettingsPanel owner;

	NetworkActionRelayB5(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		NetworkSettingsPanel.handleActionF(owner, e);
	}
}
