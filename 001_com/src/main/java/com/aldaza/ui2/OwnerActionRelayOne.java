package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to StorageManagementPanel.formatSelectedDiskPressed along with its owner.
 */
final class OwnerActionRelayOne implements ActionListener {
	private StorageManagementPanel owner;

	OwnerActionRelayOne(StorageManagementPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StorageManagementPanel.formatSelectedDiskPressed(owner, e);
	}
}
