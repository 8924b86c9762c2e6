package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to StorageManagementPanel.raidCheckBoxPressed along with its owner.
 */
final class OwnerActionRelayFive implements ActionListener {
	private StorageManagementPanel owner;

	OwnerActionRelayFive(StorageManagementPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StorageManagementPanel.raidCheckBoxPressed(owner, e);
	}
}
