package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Asks for the disks' state again, answered to the panel's status callback. It reaches the panel
 * through the callback's owner.
 */
final class RefreshTask3 extends Command {
	private HardDiskStatusCallback owner;

	RefreshTask3(HardDiskStatusCallback owner, Object executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected final int handle() {
		owner.owner.hddController.requestHddStatus(owner.owner.hddStatusCallback);
		return 0;
	}
}
