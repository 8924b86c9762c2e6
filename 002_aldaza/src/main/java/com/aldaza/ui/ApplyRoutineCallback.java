/*
 * When run, this background task sets action code 0xA1 on the FtpPanel's shared FTP command and
 * sends that command through the panel's command queue.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class ApplyRoutineCallback extends BackgroundTask {

	private FtpPanel owner;

	ApplyRoutineCallback(FtpPanel owner, Object target) {
		super(target);
		this.owner = owner;
	}

	@Override
	protected final int execute(Object target1, Object target2) {

		owner.commands.ftpCommand.setAction((byte) 0xA1);
		owner.commandQueue.send(owner.commands.ftpCommand);
		return 0;
	}

}
