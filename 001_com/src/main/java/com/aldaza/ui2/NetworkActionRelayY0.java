package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.handleActionA, passing the owning panel.
 */
final class NetworkActionRelayY0 implements ActionListener {
	private NetworkSettingsPanel owner;

	NetworkActionRelayY0(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.autoIpCheckBoxActionPerformed(e);
	}
}
