package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel button's action to the dialog's static handler.
 */
final class CameraListCancelListener implements ActionListener {
	private NetworkCameraListDialog dialog;

	CameraListCancelListener(NetworkCameraListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		NetworkCameraListDialog.onCancel(dialog, event);
	}

}
