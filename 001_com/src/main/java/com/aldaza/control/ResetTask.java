package com.aldaza.control;

import com.aldaza.codec.Command;

final class ResetTask extends Command {
	private MainControl owner;

	ResetTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		owner.cleanPromptPieces();
		return 0;
	}
}
