package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ScanResultHandler extends Command {
	private ModemDriverPanel owner;
	
	ScanResultHandler(ModemDriverPanel owner, Object subject) {
		super(subject);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object arg) {
		// The argument must be a ConfirmDialog, or the cast throws. releaseHandler runs only when
		// the dialog was confirmed.
		ConfirmDialog alertDialog = (ConfirmDialog) arg;
		if (alertDialog.isConfirmed()) {
			owner.releaseHandler();
		}
		return 0;
	}

}
