/*
 * On completion, sets the owner dialog's status label to "Completed", clears the client's
 * ftpControl reference, prints a note to standard output and returns 0.
 */
package com.aldaza.dialog;

import com.aldaza.task.BackgroundTask;

final class FtpNullifyTask extends BackgroundTask {
	private FtpDownloadWindow owner;

	FtpNullifyTask(FtpDownloadWindow ftpdownloadwindow, Object param) {
		super(param);
		this.owner = ftpdownloadwindow;
	}

	@Override
	protected final int onComplete(Object parent, Object param) {
		owner.dialog.statusLabel.setText("Completed");
		owner.dialog.client.ftpControl = null;
		System.out.println("mFTPControl set to null");
		return 0;
	}
}
