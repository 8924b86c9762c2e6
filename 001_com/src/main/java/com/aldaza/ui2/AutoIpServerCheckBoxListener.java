package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.autoIpServerCheckBoxActionPerformed, passing the owning panel.
 */
final class AutoIpServerCheckBoxListener implements ActionListener {
	private NetworkSettingsPanel owner;

	AutoIpServerCheckBoxListener(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.autoIpServerCheckBoxActionPerformed(e);
	}
}
