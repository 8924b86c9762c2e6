/*
 * A background task for a ConfirmDialog. On confirmation it sets the device's eventActionSetting
 * to 0x00 and refreshes the owning DialogContext. It returns 0 whether or not the dialog was
 * confirmed.
 */
package com.aldaza.ui2;

import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.task.BackgroundTask;

final class ConfirmAction extends BackgroundTask {
	private DialogContext owner;
	ConfirmAction(DialogContext owner, Object dialog) {
		super(dialog);
		this.owner = owner;
	}
	@Override
	protected final int handleResult(final Object dialog) {
		ConfirmDialog confirm = (ConfirmDialog)dialog;
		if(confirm.isConfirmed()) {
			owner.device.getSettings().eventActionSetting.setValue(0x00);
			owner.refresh();
		}
		return 0;
	}
}
