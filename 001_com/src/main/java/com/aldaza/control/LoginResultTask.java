package com.aldaza.control;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class LoginResultTask extends Command {
	final MainControl owner;

	LoginResultTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		PendingRequest pr = (PendingRequest)arg;

		if(pr.state == 1) {
			boolean ready = owner.state.loginResult.value;
			if(ready) {
				owner.taskQueue.addRequest(new StartupTask(this, this), owner.settings.hasCamSettings, 9999999, null, null);

				owner.commandPacket.sendByte((byte)101);
				owner.packetSender.write(owner.commandPacket);
			}
			else {
				switch(owner.state.mode.value) {
					case 0:
						owner.disconnect(5, "");
						break;

					case 1:
						owner.disconnect(11, "");
						break;
								
					case 3:
						owner.disconnect(14, "");
						break;
								
					case 4:
						owner.disconnect(15, "");
						break;

					default:
						owner.disconnect(5, "");
						break;
				}
			}
		}

		return 0;
	}
}
