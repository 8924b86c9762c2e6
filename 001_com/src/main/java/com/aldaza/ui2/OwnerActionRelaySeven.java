package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to StorageManagementPanel.enableRedundancyPressed along with its owner.
 */
final class OwnerActionRelaySeven implements ActionListener {
	private StorageManagementPanel owner;

	OwnerActionRelaySeven(StorageManagementPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StorageManagementPanel.enableRedundancyPressed(owner, e);
	}
}
