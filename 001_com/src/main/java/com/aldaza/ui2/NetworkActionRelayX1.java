package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.handleActionB, passing the owning panel.
 */
final class NetworkActionRelayX1 implements ActionListener {
	private NetworkSettingsPanel owner;

	NetworkActionRelayX1(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.autoDnsCheckBoxActionPerformed(e);
	}
}
