package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Each call executes the owner's task once and always returns 0.
 */
final class ScanPollTask extends Command {
	
	private ScanStatusCallback owner;
	
	ScanPollTask(ScanStatusCallback owner, Object data) {
		super(data);
		this.owner = owner;
	}
	
	@Override
	protected int handle() {
		owner.owner.requestScanStatus();
		return 0;
	}
}
