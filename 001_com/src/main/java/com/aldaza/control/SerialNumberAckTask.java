package com.aldaza.control;

import com.aldaza.codec.Command;

final class SerialNumberAckTask extends Command {
	private MainControl owner;

	SerialNumberAckTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		MainControl.handleLoginStatus(owner);
		return 0;
	}
}
