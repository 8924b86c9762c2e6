package com.aldaza.control;

import com.aldaza.codec.Command;

final class RefreshTask extends Command {
	private MainControl owner;

	RefreshTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		owner.settings.refreshRecord.recordTimestamp();
		return 0;
	}
}
