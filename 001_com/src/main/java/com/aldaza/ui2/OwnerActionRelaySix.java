package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to StorageManagementPanel.disableRedundancyPressed along with its owner.
 */
final class OwnerActionRelaySix implements ActionListener {
	private StorageManagementPanel owner;

	OwnerActionRelaySix(StorageManagementPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StorageManagementPanel.disableRedundancyPressed(owner, e);
	}
}
