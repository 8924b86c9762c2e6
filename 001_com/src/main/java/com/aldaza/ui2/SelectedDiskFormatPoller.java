package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Starts formatting the selected disk when the format request is valid. Otherwise it shows the
 * format error and hides the busy icon.
 */
final class SelectedDiskFormatPoller extends Command {
	private StorageManagementPanel owner;

	SelectedDiskFormatPoller(StorageManagementPanel owner, Object executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object detail) {
		if (owner.diskState.diskMode.value) {
			if (owner.progressDialog != null) {
				owner.session.dialogs.show(owner.progressDialog);
			}
			owner.progressBar.setValue(0);
			owner.taskRunner.addRequest(owner.formatDiskCallback, owner.diskState.diskStatus, 9999999, null, null);
			// The disk index is narrowed to a byte, so indexes above 127 wrap to negative values.
			owner.hddController.multiPacket.sendCommand((byte) 0x53);
			owner.commandSender.write(owner.hddController.multiPacket);
		} else {
			owner.statusLabel.setText(owner.strings.getString("format_error"));
			owner.busyIcon.setVisible(false);
		}
		return 0;
	}
}
