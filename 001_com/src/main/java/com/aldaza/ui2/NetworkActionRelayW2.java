package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.handleActionC, passing the owning panel.
 */
final class NetworkActionRelayW2 implements ActionListener {
	private NetworkSettingsPanel owner;

	NetworkActionRelayW2(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.enableSureLinkCheckBoxActionPerformed(e);
	}
}
