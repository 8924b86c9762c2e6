package com.aldaza.dialog;

import com.aldaza.codec.Command;

final class ProgressUpdateHandler extends Command {
	
	private FirmwareUpgradePanel upgrader;
	
	ProgressUpdateHandler(FirmwareUpgradePanel upgrader,Object data){
		super(data);
		this.upgrader = upgrader;
	}

	@Override
	protected final int handle(Object job,Object data) {
		// data must be an Integer; null throws on unboxing. The value goes to the bar unchanged.
		int progress = (Integer)data;
		upgrader.progressBar.setValue(progress);
		return 0;
	}
}
