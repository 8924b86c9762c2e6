package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.sureLinkTestButtonActionPerformed, passing the owning panel.
 */
final class SureLinkTestButtonListener implements ActionListener {
	private NetworkSettingsPanel owner;

	SureLinkTestButtonListener(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.sureLinkTestButtonActionPerformed(e);
	}
}
