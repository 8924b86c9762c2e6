package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.autoIpCheckBoxActionPerformed, passing the owning panel.
 */
final class AutoIpCheckBoxListener implements ActionListener {
	private NetworkSettingsPanel owner;

	AutoIpCheckBoxListener(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.autoIpCheckBoxActionPerformed(e);
	}
}
