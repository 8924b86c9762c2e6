package com.aldaza.dialog;

import com.aldaza.codec.Command;

final class ProgressUpdateHandler extends Command {
	
	private FirmwareUpgradePanel upgrader;
	
	ProgressUpdateHandler(FirmwareUpgradePanel mFrimwareUpgrader,Object data){
		super(data);
		this.upgrader = mFrimwareUpgrader;
	}

	@Override
	protected final int handle(Object arg1,Object arg2) {
		// arg2 must be an Integer; null throws on unboxing. The value goes to the bar unchanged.
		int progress = (Integer)arg2;
		upgrader.progressBar.setValue(progress);
		return 0;
	}
}
