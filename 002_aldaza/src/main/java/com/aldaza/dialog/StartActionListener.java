package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards start button events to FirmwareUpgradePanel.startButtonActionPerformed for its owning panel.
 */
final class StartActionListener implements ActionListener {
	private FirmwareUpgradePanel owner;

	StartActionListener(FirmwareUpgradePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.startButtonActionPerformed(e);
	}
}
