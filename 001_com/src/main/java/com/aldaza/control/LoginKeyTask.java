package com.aldaza.control;

import com.aldaza.codec.Command;

final class LoginKeyTask extends Command {
	private MainControl owner;

	LoginKeyTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		MainControl.sendLogin(owner);
		return 0;
	}
}
