/*
 * Polls the progress of the FTP test. At 100 or more it stops the test timer and clears the
 * panel's callbacks; below 100 it marks its Job as rescheduled and sends the FTP command again
 * with action 0xA1. For example, a progress of 40 sends the command again, while 100 ends the
 * polling.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;
import com.aldaza.task.Job;

final class ValueCheckCallback extends BackgroundTask {

	private FtpPanel owner;

	ValueCheckCallback(FtpPanel owner, Object target1, String name) {
		super(target1, name);
		this.owner = owner;
	}

	@Override
	protected final int execute(Object target1, Object target2) {
		int progress = owner.testState.progress.value;

		if (progress >= 100) {
			owner.testState.timer.stop();
			owner.clearCallbacks();
		} else {
			Job job = (Job) target2;
			job.rescheduled = true;
			owner.commands.ftpCommand.setAction((byte) 0xA1);
			owner.commandQueue.send(owner.commands.ftpCommand);
		}
		return 0;
	}

}
