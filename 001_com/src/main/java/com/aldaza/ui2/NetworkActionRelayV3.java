package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.handleActionD, passing the owning panel.
 */
final class NetworkActionRelayV3 implements ActionListener {
	private NetworkSettingsPanel owner;

	NetworkActionRelayV3(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		NetworkSettingsPanel.handleActionD(owner, e);
	}
}
