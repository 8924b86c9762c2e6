package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Each call passes the owner's task and the constant 1 to StorageManagementPanel.access$3000.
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
