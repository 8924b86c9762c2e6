package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Polls a running disk format once more: shows the progress so far and asks the device for the
 * disks' state, which its format callback waits on.
 */
final class ResetTask2 extends Command {
	private StorageManagementPanel owner;

	ResetTask2(StorageManagementPanel owner, Object executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected final int handle() {
		StorageManagementPanel.updateFormatProgress(owner, owner.diskState.diskProgress.value);
		return 0;
	}
}
