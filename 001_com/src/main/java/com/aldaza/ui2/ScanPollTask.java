package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Each call asks for the scan state once more and always returns 0.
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
