package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ActionTarget.handleActionB along with its owner.
 */
final class ActionTargetRelayU6 implements ActionListener {
	private StorageManagementPanel owner;

	ActionTargetRelayU6(StorageManagementPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		StorageManagementPanel.formatAllDisksPressed(owner, e);
	}
}
