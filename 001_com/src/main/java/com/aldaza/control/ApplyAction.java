package com.aldaza.control;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ApplyAction extends Command {
	private MainControl owner;

	ApplyAction(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object arg) {
		ConfirmDialog cd = (ConfirmDialog)arg;
		if(!cd.isConfirmed()) return 0;

		owner.restartServer();
		return 0;
	}
}
