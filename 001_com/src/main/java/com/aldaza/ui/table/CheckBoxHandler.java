/*
 * Handles the answer of a confirm dialog for one disk's check box. On confirmation it copies the
 * check box state into that disk's DiskInfo, queues an HddToggleHandler request and writes a disk
 * operation packet. It then shows a restart notice. A declined dialog, or a disk index with no
 * entry, leaves everything unchanged.
 */
package com.aldaza.ui.table;

import com.aldaza.codec.Command;
import com.aldaza.data.DiskInfo;
import com.aldaza.ui.ConfirmDialog;

final class CheckBoxHandler extends Command {
	final AccessCheckBoxEditor owner;

	CheckBoxHandler(AccessCheckBoxEditor owner, Object context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object dialogObj) {
		ConfirmDialog dialog = (ConfirmDialog) dialogObj;
		if (dialog.isConfirmed()) {
			int diskIndex = owner.row.index;
			// The row index from the owner picks the entry; a null entry skips every later step.
			DiskInfo info = (DiskInfo) owner.config.diskList.entries.get(diskIndex);
			if (null != info) {
				info.hasFlag = owner.checkBox.isSelected();
				owner.requestScheduler.addRequest(new HddToggleHandler(this, this), owner.config.diskMode, 9999999, null, null);
				// A selected box sends state 3 and a cleared box sends 4, with the disk index
				// narrowed to a byte.
				int disk_state = info.hasFlag ? 3 : 4;
				owner.mainControl.multiPacket.setDiskOperation((byte) 0, (byte) disk_state, (byte) diskIndex);
				owner.connection.write(owner.mainControl.multiPacket);
				owner.context.showMessage(owner.bundle.getString("information"), owner.bundle.getString("waiting_for_restart"));
			}
		}
		return 0;
	}
}
