package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cancel button events to FirmwareUpgradePanel.cancelUpgrade for its owning panel.
 */
final class FirmwareCancelListener implements ActionListener {
	private FirmwareUpgradePanel owner;

	FirmwareCancelListener(FirmwareUpgradePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		FirmwareUpgradePanel.cancelUpgrade(owner, e);
	}
}
