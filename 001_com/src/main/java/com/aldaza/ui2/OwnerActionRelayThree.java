package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to StorageManagementPanel.formatAllDisksPressed along with its owner.
 */
final class OwnerActionRelayThree implements ActionListener {
	private StorageManagementPanel owner;

	OwnerActionRelayThree(StorageManagementPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StorageManagementPanel.formatAllDisksPressed(owner, e);
	}
}
