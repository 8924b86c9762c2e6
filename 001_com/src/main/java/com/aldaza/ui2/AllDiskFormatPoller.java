package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Starts the format-all run only when the format request is valid. Otherwise it shows the format
 * error and sends nothing.
 */
final class AllDiskFormatPoller extends Command {
	private StorageManagementPanel owner;

	AllDiskFormatPoller(StorageManagementPanel owner, Object executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object detail) {
		if (owner.diskState.diskMode.value) {
			// The progress dialog is optional; without one, only the progress bar shows the run.
			if (owner.progressDialog != null) {
				owner.session.dialogs.show(owner.progressDialog);
			}
			// Progress restarts from 0 on every run.
			owner.progressBar.setValue(0);
			owner.taskRunner.addRequest(owner.formatAllCallback, owner.diskState.diskStatus, 9999999, null, null);
			StorageManagementPanel.updateFormatProgress(owner, 0);
		} else {
			owner.statusLabel.setText(owner.strings.getString("format_error"));
		}
		return 0;
	}
}
