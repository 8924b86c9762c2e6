package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.handleActionG, passing the owning panel.
 */
final class NetworkActionRelayA6 implements ActionListener {
	private NetworkSettingsPanel owner;

	NetworkActionRelayA6(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		NetworkSettingsPanel.handleActionG(owner, e);
	}
}
