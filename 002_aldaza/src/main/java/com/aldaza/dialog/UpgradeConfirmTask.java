package com.aldaza.dialog;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * Runs after the confirm dialog closes. A confirmed answer performs the upgrade, and any other
 * answer aborts it.
 */
final class UpgradeConfirmTask extends Command {
	private FirmwareUpgradePanel owner;

	UpgradeConfirmTask(FirmwareUpgradePanel owner, Object param) {
		super(param);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object obj) {
		ConfirmDialog source = (ConfirmDialog) obj;
		if (source.isConfirmed()) {
			owner.startUpload();
		} else {
			owner.setIdle(true);
		}
		return 0;
	}
}
