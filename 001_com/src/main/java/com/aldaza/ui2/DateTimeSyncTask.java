/*
 * Shows the device date and time on the control panel and decides whether to query the device
 * again. While the date state is 1 it sends command byte 0x26. For other states below 2 it resends
 * only while retryCount is above 0. Otherwise it stops and schedules the next sync with 10.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.h.command.DeviceCommandPacket;

final class DateTimeSyncTask extends Command {
	private ControlPanel owner;

	DateTimeSyncTask(ControlPanel owner, Object executor, String name) {
		super(executor, name);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object detail) {
		PendingRequest request;
		String dateTime, timeStr;
		dateTime = ControlPanel.formatDateTime(owner, owner.state.dateState.value, owner.state.dateDetail.values);
		timeStr = ControlPanel.formatDateTime(owner, owner.state.timeState.value, owner.state.timeDetail.values);
		owner.timeLabel.setText(timeStr);
		owner.dateLabel.setText(dateTime);

		if (owner.state.dateState.value == 1) {
			DeviceCommandPacket packet = owner.commands.commandPacket;
			packet.sendByte((byte) 0x26);
			owner.sender.write(packet);
			// Only when rescheduleOnSend is set is detail cast, so that caller must pass a
			// PendingRequest.
			if (owner.rescheduleOnSend) {
				request = (PendingRequest) detail;
				request.rescheduled = true;
			}
			System.out.println("In progress");
		} else if ((owner.state.dateState.value < 2) && (owner.retryCount > 0)) {
			System.out.println("Number of retry left of dateTime sync = " + owner.retryCount);
			DeviceCommandPacket packet = owner.commands.commandPacket;
			packet.sendByte((byte) 0x26);
			owner.sender.write(packet);
			if (owner.rescheduleOnSend) {
				request = (PendingRequest) detail;
				request.rescheduled = true;
			}
			// State 1 never uses a retry; only this branch counts down, so 2 retries allow two
			// more sends.
			owner.retryCount--;
		} else {
			System.out.println("End request time update");
			ControlPanel.scheduleNextSync(owner, 10);
		}
		return 0;
	}
}
