package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Runs after the confirm dialog closes. A confirmed answer performs the upgrade, and any other
 * answer aborts it.
 */
final class FirmwareConfirmListener extends Command {
	private FirmwareUpgradePanel owner;

	FirmwareConfirmListener(FirmwareUpgradePanel owner, Object param) {
		super(param);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object obj) {
		ConfirmDialog source = (ConfirmDialog) obj;
		if (source.isConfirmed()) {
			FirmwareUpgradePanel.performUpgrade(owner);
		} else {
			FirmwareUpgradePanel.abortUpgrade(owner);
		}
		return 0;
	}
}
