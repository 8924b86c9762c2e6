/*
 * Command run with a LoginResultTask that sets the host name, sends the stream mode, then takes
 * one of three startup paths based on the camera channel set and hasCamSettings. One path
 * schedules a ResponseCheckTask and sends two single-byte commands. Another starts frame callbacks
 * or disconnects depending on the state mode. The last checks access, then sets the state machine
 * to 8 and registers callbacks.
 */
package com.aldaza.control;

import com.aldaza.codec.Command;
import com.aldaza.data.ChannelSet;
import com.aldaza.data.RecordGroup;

final class StartupTask extends Command {
	/**
	 * Its owner is the MainControl that this task and ResponseCheckTask reach through kind.owner.
	 */
	final LoginResultTask kind;

	StartupTask(LoginResultTask o, Object ownerObject) {
		super(ownerObject);
		kind = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		kind.owner.host.setHostName(kind.owner.loginInfo.host.value);
		MainControl.sendStreamMode(kind.owner);

		// settingResult ends as 1 when the channel check passes, 0 when only hasCamSettings holds,
		// and -1 when neither does; mediaReady mirrors hasCamSettings.
		int settingResult = -1;
		boolean mediaReady = false;

		ChannelSet videoChannels = kind.owner.settings.cameraCount;
		boolean hasVideoInputs = videoChannels.isChannelSet(589855);
		if(hasVideoInputs) settingResult = 1;

		if(kind.owner.settings.hasCamSettings.value) {
			mediaReady = true;
			if(settingResult == -1) {
				settingResult = 0;
			}
		}

		int checkInterval = 15000;
		if(settingResult == -1) {
			RecordGroup phaseStatus = new RecordGroup(kind.owner.host);
			phaseStatus.children.add(kind.owner.state.primaryRecord);
			phaseStatus.children.add(kind.owner.state.secondaryRecord);
			// The check task watches the primary and secondary records and is added with a 15000
			// interval before the byte 1 and byte 23 commands are written.
			kind.owner.taskQueue.addRequest(new ResponseCheckTask(this, this), phaseStatus, checkInterval, null, null);

			kind.owner.commandPacket.sendByte((byte)1);
			kind.owner.packetSender.write(kind.owner.commandPacket);
			kind.owner.commandPacket.sendByte((byte)23);
			kind.owner.packetSender.write(kind.owner.commandPacket);
		}
		else if(!mediaReady) {
			if(kind.owner.state.mode.value == 0) {
				MainControl.startFrameCallbacks(kind.owner);
			}
			else {
				kind.owner.disconnect(1, "");
			}
		}
		else {
			kind.owner.settings.hasAccess = kind.owner.settings.accessRightArr.hasAccessRight(kind.owner.settings.accessRightArr.currentIndex, (byte)6);
			
			// Disconnects only when both the access-right 6 check and the second channel check
			// fail.
			if(!kind.owner.settings.hasAccess && !kind.owner.settings.cameraCount.isChannelSet(589894)) {
				kind.owner.disconnect(1, "");
			}
			else {
				kind.owner.stateMachine.setState(8);
				kind.owner.registerFrameCallbacks();
			}
		}

		return 0;
	}
}
