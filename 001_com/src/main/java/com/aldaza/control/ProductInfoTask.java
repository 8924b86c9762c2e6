package com.aldaza.control;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.data.ChannelSet;

final class ProductInfoTask extends Command {
	private MainControl owner;

	ProductInfoTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		PendingRequest pr = (PendingRequest)arg;
		if(pr.state == 2) {
			owner.sendClientTime();
			pr.rescheduled = true;
		}
		else if(pr.state == 1) {
			ChannelSet videoChannels = owner.settings.cameraCount;

			boolean hasVideoInputs = videoChannels.isChannelSet(589844);
			if(!hasVideoInputs && !owner.settings.hasCamSettings.value) {
				boolean hasAudioInputs = videoChannels.isChannelSet(589855);
				if(hasAudioInputs) {
					MainControl.requestLoginKey(owner);
					owner.settings.hasCamSettings.setValue(false);
				}
				else {
					owner.settings.hasCamSettings.setValue(false);
					MainControl.sendLogin(owner);
				}
			}
			else {
				MainControl.requestAccessMode(owner);
			}
		}

		return 0;
	}
}
