package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the add button's action to the dialog's static handler.
 */
final class DwRefreshListener implements ActionListener {
	private NetworkCameraListDialog dialog;

	DwRefreshListener(NetworkCameraListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		NetworkCameraListDialog.addPressed(dialog, event);
	}

}
