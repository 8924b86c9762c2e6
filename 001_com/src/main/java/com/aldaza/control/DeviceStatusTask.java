package com.aldaza.control;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.data.ChannelSet;

final class DeviceStatusTask extends Command {
	private MainControl owner;

	DeviceStatusTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		PendingRequest pr = (PendingRequest)arg;
		if(pr.state == 2) {
			owner.sendDateTime();
			pr.rescheduled = true;
		}
		else if(pr.state == 1) {
			ChannelSet videoChannels = owner.settings.cameraCount;

			boolean hasVideoInputs = videoChannels.isChannelSet(589844);
			if(!hasVideoInputs && !owner.settings.hasCamSettings.value) {
				boolean hasAudioInputs = videoChannels.isChannelSet(589855);
				if(hasAudioInputs) {
					owner.sendAudio();
					owner.settings.hasCamSettings.set(false);
				}
				else {
					owner.settings.hasCamSettings.set(false);
					owner.sendIoGroup0();
				}
			}
			else {
				owner.sendVideoGroup0();
			}
		}

		return 0;
	}
}
