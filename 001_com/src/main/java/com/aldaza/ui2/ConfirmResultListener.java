package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ConfirmResultListener extends Command {
	private ScheduledRecordingEnableTask host;

	ConfirmResultListener(ScheduledRecordingEnableTask host, Object parameter) {
		super(parameter);
		this.host = host;
	}
	
	/**
	 * Confirming enables recording and then runs any pending control task; declining disables
	 * recording. Always returns 0.
	 */
	@Override
	protected final int handle(Object param) {
		ConfirmDialog dialog = (ConfirmDialog) param;
		
		if (dialog.isConfirmed()) {
			host.owner.options.recording.enabled = true;
			if (host.owner.control.pendingTask != null) {
				host.owner.control.pendingTask.handle();
			}
		}
		else {
			host.owner.options.recording.enabled = false;
		}
		return 0;
	}
}
