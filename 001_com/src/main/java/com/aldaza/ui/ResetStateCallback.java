/*
 * When fired, it refreshes the camera list dialog's table, sets the table's context to the
 * session, resizes its columns, and then marks the PendingRequest given as result as rescheduled.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class ResetStateCallback extends Command {
	private NetworkCameraListDialog dialog;

	ResetStateCallback(NetworkCameraListDialog dialog, Object target, String method) {
		super(target, method);
		this.dialog = dialog;
	}

	@Override
	protected final int handle(Object source, Object result) {
		dialog.refreshTable();
		dialog.cameraTable.setContext(dialog.session);
		dialog.cameraTable.adjustColumnSizes(0, 0, false);
		var request = (PendingRequest) result;
		request.rescheduled = true;
		return 0;
	}

}
