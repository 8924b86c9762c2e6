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
		NetworkCameraListDialog.access$300(dialog);
		// The pager goes back to page 0 before the routine starts, so a refresh never resumes
		// mid-list.
		dialog.settings.pager.value = 0;
		dialog.routineHolder.routine.start();
		dialog.routineRunner.run(dialog.routineHolder.routine);
		return 0;
	}

}
