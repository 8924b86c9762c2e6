package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.enableSureLinkCheckBoxActionPerformed, passing the owning panel.
 */
final class SureLinkCheckBoxListener implements ActionListener {
	private NetworkSettingsPanel owner;

	SureLinkCheckBoxListener(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.enableSureLinkCheckBoxActionPerformed(e);
	}
}
