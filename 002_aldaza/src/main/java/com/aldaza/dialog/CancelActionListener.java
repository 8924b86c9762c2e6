package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cancel button events to FirmwareUpgradePanel.cancelButtonActionPerformed for its owning panel.
 */
final class CancelActionListener implements ActionListener {
	private FirmwareUpgradePanel owner;

	CancelActionListener(FirmwareUpgradePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.cancelButtonActionPerformed(e);
	}
}
