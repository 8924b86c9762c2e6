/*
 * When the confirmation dialog comes back confirmed, sets schedule item pos to mode 1 with row
 * value, flags it changed and redraws the owner's table. A declined dialog changes nothing.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class ChannelAssignCallback extends Command
{
	ChannelAssignCallback(ScheduledArDisarmSettingView owner, Object obj, int pos, int value) {
		super(obj);
		this.owner = owner;
		this.pos = pos;
		this.value = value;
	}

	@Override
	protected final int handle(Object dialogObj) {
		ConfirmDialog dialog = (ConfirmDialog) dialogObj;
		if (dialog.isConfirmed()) {
			owner.settings.scheduledArmItems[pos].mode = ((byte) 1);
			owner.settings.scheduledArmItems[pos].row = ((byte) value);
			owner.settings.scheduledArmItems[pos].changed = true;
			owner.updateTableData();
		}
		return 0;
	}
	private ScheduledArDisarmSettingView owner;
	private int pos;
	private int value;
}
