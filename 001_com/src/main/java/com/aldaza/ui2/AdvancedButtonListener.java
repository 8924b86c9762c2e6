package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to NetworkSettingsPanel.advancedButtonActionPerformed, passing the owning panel.
 */
final class AdvancedButtonListener implements ActionListener {
	private NetworkSettingsPanel owner;

	AdvancedButtonListener(NetworkSettingsPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.advancedButtonActionPerformed(e);
	}
}
