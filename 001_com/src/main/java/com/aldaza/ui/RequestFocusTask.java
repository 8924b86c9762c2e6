package com.aldaza.ui;

/**
 * Moves keyboard focus to the IP field when it runs.
 */
final class RequestFocusTask implements Runnable {
	private CameraEditDialog dialog;

	RequestFocusTask(CameraEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.ipField.requestFocus();
	}

}
