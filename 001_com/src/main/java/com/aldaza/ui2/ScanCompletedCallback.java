package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Once the finished scan is acknowledged, the disks' state is read again.
 */
final class ScanCompletedCallback extends Command {
	private ScanStatusCallback owner;
	
	ScanCompletedCallback(ScanStatusCallback owner, Object o) {
		super(o);
		this.owner = owner;
	}
	
	@Override
	protected int handle() {
    	owner.owner.hddController.requestHddStatus(owner.owner.hddStatusCallback);
    	return 0;
	}
}
