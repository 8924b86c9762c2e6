package com.aldaza.ui2;

import com.aldaza.ui.FrameRateDialog;

final class FrameRateDialogRunnable implements Runnable {
	private SaveSettingsHandler owner;

	FrameRateDialogRunnable(SaveSettingsHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Parents a new frame rate dialog on the owner's frame and shows it through the frame's
		// dialogs.
		FrameRateDialog dialog = new FrameRateDialog(owner.owner.frame, null);
		owner.owner.frame.dialogs.show(dialog);
	}
}
