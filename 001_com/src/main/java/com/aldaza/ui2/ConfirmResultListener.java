/*
 * Applies a ConfirmDialog answer to the scheduledRecordingEnabled setting. Confirmation sets it
 * true and runs the main control's pending task if one exists; a refusal sets it false. The method
 * returns 0 either way.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ConfirmResultListener extends Command {
	private ScheduledRecordingEnableTask host;

	ConfirmResultListener(ScheduledRecordingEnableTask host, Object parameter) {
		super(parameter);
		this.host = host;
	}
	
	@Override
	protected final int handle(Object param) {
		ConfirmDialog dialog = (ConfirmDialog) param;
		
		if (dialog.isConfirmed()) {
			host.owner.deviceSettings.scheduledRecordingEnabled.value = true;
			// The pending task may be absent; the flag is set true regardless.
			if (host.owner.mainControl.pendingTask != null) {
				host.owner.mainControl.pendingTask.invoke();
			}
		}
		else {
			host.owner.deviceSettings.scheduledRecordingEnabled.value = false;
		}
		return 0;
	}
}
