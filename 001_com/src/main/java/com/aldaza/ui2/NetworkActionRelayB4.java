package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.handleActionE, passing the owning panel.
 */
final class NetworkActionRelayB4 implements ActionListener {
	private NetworkSettingsPanel owner;

	NetworkActionRelayB4(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		NetworkSettingsPanel.handleActionE(owner, e);
	}
}
