package com.aldaza.control;

import com.aldaza.codec.Command;

final class AdvancedModeTask extends Command {
	private MainControl owner;

	AdvancedModeTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		boolean hasCams = owner.settings.cameraCount.isChannelSet(589855) || owner.settings.hasCamSettings.value;
		if(!hasCams) {
			MainControl.sendLogin(owner);
		}
		else {
			MainControl.requestLoginKey(owner);
		}

		return 0;
	}
}
