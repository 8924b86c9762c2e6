package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the refresh button's action to the dialog's static handler.
 */
final class CameraListRefreshListener implements ActionListener {
	private NetworkCameraListDialog dialog;

	CameraListRefreshListener(NetworkCameraListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		NetworkCameraListDialog.onRefresh(dialog, event);
	}

}
