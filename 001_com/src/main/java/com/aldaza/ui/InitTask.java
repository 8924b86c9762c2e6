package com.aldaza.ui;

/**
 * Moves keyboard focus to the IP field when it runs.
 */
final class InitTask implements Runnable {
	private InputPanel dialog;

	InitTask(InputPanel dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		dialog.ipField.requestFocus();
	}

}
