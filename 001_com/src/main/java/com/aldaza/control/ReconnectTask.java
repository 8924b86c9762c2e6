package com.aldaza.control;

import com.aldaza.codec.Command;

final class ReconnectTask extends Command {
	private MainControl owner;

	ReconnectTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		owner.scheduleCloneSend();
		return 0;
	}
}
