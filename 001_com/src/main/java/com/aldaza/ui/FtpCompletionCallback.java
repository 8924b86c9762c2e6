/*
 * When the transfer finishes, shows "Completed" in the owner's status label, clears the active
 * transfer reference in the owner's shared state and logs that to standard output.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class FtpCompletionCallback extends Command
{
	FtpCompletionCallback(LogBackupListener owner, Object obj) {
		super(obj);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object obj, Object obj1) {
		this.owner.owner.statusLabel.setText("Completed");
		this.owner.owner.state.activeTransfer = null;
		System.out.println("mFTPControl set to null");
		return 0;
	}
	private LogBackupListener owner;
}
