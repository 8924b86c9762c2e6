package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the refresh button's action to the dialog's static handler.
 */
final class DwCancelListener implements ActionListener {
	private NetworkCameraListDialog dialog;

	DwCancelListener(NetworkCameraListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		NetworkCameraListDialog.refreshPressed(dialog, event);
	}

}
