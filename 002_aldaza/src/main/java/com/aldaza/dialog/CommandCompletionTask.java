/*
 * When a ConfirmDialog result is confirmed, sets the owner's armDisarmItems entry at pendingIndex
 * to 1, runs access$600 and resets pendingIndex to -1; on refusal nothing changes.
 */
package com.aldaza.dialog;

import com.aldaza.task.BackgroundTask;

final class CommandCompletionTask extends BackgroundTask {
	private ScheduleDialog owner;

	CommandCompletionTask(ScheduleDialog schedulepanel, Object param) {
		super(param);
		this.owner = schedulepanel;
	}

	@Override
	protected final int onResult(Object arg0) {
		final ConfirmDialog confirmdialog = (ConfirmDialog) arg0;
		if (confirmdialog.isConfirmed()) {
			owner.model.armDisarmItems[owner.pendingIndex].setValue((byte) 1);
			ScheduleDialog.access$600(owner);
			owner.pendingIndex = -1;
		}
		return 0;
	}
}
