/*
 * A Command that copies a ConfirmDialog's outcome into the scheduledRecordingEnabled setting
 * reached through the owning ScheduledRecordingResumeTask: true when confirmed, false otherwise.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ResumeFlagSyncTask extends Command {
	private ScheduledRecordingResumeTask owner;

	ResumeFlagSyncTask(ScheduledRecordingResumeTask owner, Object x) {
		super(x);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object p) {
		// The parameter must be a ConfirmDialog, or this cast throws ClassCastException.
		ConfirmDialog d = (ConfirmDialog) p;
		if (d.isConfirmed())
			owner.owner.deviceSettings.scheduledRecordingEnabled.value = true;
		else
			owner.owner.deviceSettings.scheduledRecordingEnabled.value = false;
		return 0;
	}
}
