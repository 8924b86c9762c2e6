package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards browse button events to FirmwareUpgradePanel.browseFirmware for its owning panel.
 */
final class FirmwareBrowseListener implements ActionListener {
	private FirmwareUpgradePanel owner;

	FirmwareBrowseListener(FirmwareUpgradePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		FirmwareUpgradePanel.browseFirmware(owner, e);
	}
}
