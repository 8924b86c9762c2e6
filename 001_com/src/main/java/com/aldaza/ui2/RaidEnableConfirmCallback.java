package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class RaidEnableConfirmCallback extends Command {
	
	private StorageManagementPanel owner;

	RaidEnableConfirmCallback(StorageManagementPanel owner, Object optional) {
		super(optional);
		this.owner = owner;
	}

	/**
	 * On confirm, the RAID5 confirmation flag is switched off. Otherwise the duplicate check box
	 * is unticked again.
	 */
	@Override
	protected final int handle(Object optional) {
		ConfirmDialog localConfirmDialog;
		if ((localConfirmDialog = (ConfirmDialog) optional).isConfirmed()) {
			this.owner.confirmRaid5Change(false);
		} else { 
			this.owner.duplicateCheckBox.setSelected(false);
		}
		return 0;
	}
}
