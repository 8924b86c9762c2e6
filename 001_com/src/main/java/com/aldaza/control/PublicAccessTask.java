package com.aldaza.control;

import com.aldaza.codec.Command;

final class PublicAccessTask extends Command {
	private MainControl owner;

	PublicAccessTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		owner.settings.refreshRecord.notifyChanged();
		return 0;
	}
}
