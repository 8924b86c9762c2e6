package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards start button events to FirmwareUpgradePanel.startUpgrade for its owning panel.
 */
final class FirmwareStartListener implements ActionListener {
	private FirmwareUpgradePanel owner;

	FirmwareStartListener(FirmwareUpgradePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		FirmwareUpgradePanel.startUpgrade(owner, e);
	}
}
