package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.defaultButtonActionPerformed, passing the owning panel.
 */
final class NetworkDefaultButtonListener implements ActionListener {
	private NetworkSettingsPanel owner;

	NetworkDefaultButtonListener(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.defaultButtonActionPerformed(e);
	}
}
