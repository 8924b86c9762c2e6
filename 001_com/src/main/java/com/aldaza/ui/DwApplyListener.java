package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel button's action to the dialog's static handler.
 */
final class DwApplyListener implements ActionListener {
	private NetworkCameraListDialog dialog;

	DwApplyListener(NetworkCameraListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		NetworkCameraListDialog.cancelPressed(dialog, event);
	}

}
