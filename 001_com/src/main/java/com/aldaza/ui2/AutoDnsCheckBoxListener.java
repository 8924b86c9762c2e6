package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.autoDnsCheckBoxActionPerformed, passing the owning panel.
 */
final class AutoDnsCheckBoxListener implements ActionListener {
	private NetworkSettingsPanel owner;

	AutoDnsCheckBoxListener(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.autoDnsCheckBoxActionPerformed(e);
	}
}
