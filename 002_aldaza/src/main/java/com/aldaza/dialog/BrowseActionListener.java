package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards browse button events to FirmwareUpgradePanel.browseButtonActionPerformed for its owning panel.
 */
final class BrowseActionListener implements ActionListener {
	private FirmwareUpgradePanel owner;

	BrowseActionListener(FirmwareUpgradePanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		owner.browseButtonActionPerformed(e);
	}
}
