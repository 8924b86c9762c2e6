package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Rebuilds the camera list view and restarts its routine from the first page.
 */
final class RefreshViewCallback extends Command {
	private NetworkCameraListDialog dialog;

	RefreshViewCallback(NetworkCameraListDialog dialog, Object target, String method) {
		super(target, method);
		this.dialog = dialog;
	}

	@Override
	protected final int handle(Object source, Object result) {
		NetworkCameraListDialog.clearCameraList(dialog);
		// The list position goes back to 0 before the list is asked for ('R' [A5 01 FF]), so a
		// refresh never resumes mid-list.
		dialog.settings.shareCamReceivedCount.value = 0;
		dialog.mainControl.commandPacket.sendCode91();
		dialog.connection.write(dialog.mainControl.commandPacket);
		return 0;
	}

}
