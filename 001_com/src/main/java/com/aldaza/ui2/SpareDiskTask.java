package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Asks for the disks after the first (disk 0 is already asked for). One command object is reused,
 * so each request is sent before the next changes it.
 */
final class SpareDiskTask extends Command {
	private HardDiskStatusCallback owner;

	SpareDiskTask(HardDiskStatusCallback owner, Object executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object detail) {
		// A count below 1 sends nothing.
		int spareDiskCount = owner.owner.diskState.diskCount.value;
		if (spareDiskCount >= 1) {
			for (int i = 1; i < spareDiskCount; i++) {
				owner.owner.hddController.commandPacket.sendCode94((byte) i);
				owner.owner.commandSender.write(owner.owner.hddController.commandPacket);
			}
		}
		return 0;
	}
}
