package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the apply button's action to the dialog's static handler.
 */
final class CameraListApplyListener implements ActionListener {
	private NetworkCameraListDialog dialog;

	CameraListApplyListener(NetworkCameraListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		NetworkCameraListDialog.onApply(dialog, event);
	}

}
