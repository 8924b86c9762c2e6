package com.aldaza.control;

import com.aldaza.codec.Command;

final class PlaybackCheckTask extends Command {
	private MainControl owner;

	PlaybackCheckTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		boolean hasCams = owner.settings.cameraCount.isChannelSet(589855) || owner.settings.hasCamSettings.value;
		if(!hasCams) {
			owner.sendIoGroup0();
		}
		else {
			owner.sendAudio();
		}

		return 0;
	}
}
