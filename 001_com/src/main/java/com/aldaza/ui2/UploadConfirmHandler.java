package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class UploadConfirmHandler extends Command {
	private ModemDriverPanel owner;
	
	UploadConfirmHandler(ModemDriverPanel owner, Object subject) {
		super(subject);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object arg) {
		// The argument must be a ConfirmDialog, or the cast throws. startUpload runs only when
		// the dialog was confirmed.
		ConfirmDialog alertDialog = (ConfirmDialog) arg;
		if (alertDialog.isConfirmed()) {
			owner.startUpload();
		}
		return 0;
	}

}
