package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to StorageManagementPanel.scanAllDisksPressed along with its owner.
 */
final class OwnerActionRelayTwo implements ActionListener {
	private StorageManagementPanel owner;

	OwnerActionRelayTwo(StorageManagementPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StorageManagementPanel.scanAllDisksPressed(owner, e);
	}
}
