package com.aldaza.control;

import com.aldaza.codec.Command;

final class FallbackTask extends Command {
	private MainControl owner;

	FallbackTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		owner.sendIoGroup0();
		return 0;
	}
}
