package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to StorageManagementPanel.editRaidPressed along with its owner.
 */
final class OwnerActionRelayFour implements ActionListener {
	private StorageManagementPanel owner;

	OwnerActionRelayFour(StorageManagementPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StorageManagementPanel.editRaidPressed(owner, e);
	}
}
