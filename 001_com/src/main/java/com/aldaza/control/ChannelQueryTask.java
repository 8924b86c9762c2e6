package com.aldaza.control;

import com.aldaza.codec.Command;

final class ChannelQueryTask extends Command {
	private MainControl owner;

	ChannelQueryTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		MainControl.requestProductInfo(owner);
		return 0;
	}
}
