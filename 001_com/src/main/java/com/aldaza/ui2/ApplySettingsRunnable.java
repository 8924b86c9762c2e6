package com.aldaza.ui2;

import com.aldaza.ui.FrameRateDialog;

final class ApplySettingsRunnable implements Runnable {
	private ImageSizeAdjustHandler owner;

	ApplySettingsRunnable(ImageSizeAdjustHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Parents a new frame rate dialog on the owner's frame and shows it through the frame's
		// dialogs.
		FrameRateDialog dialog = new FrameRateDialog(owner.owner.session, null);
		owner.owner.session.dialogs.show(dialog);
	}
}
