/*
 * Command that acts only when recRebuildLog is 0: it marks its pending request rescheduled and
 * writes multiPacket with mode 0. Any other value does nothing, so the request is not rescheduled.
 */
package com.aldaza.control;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class FlagTask extends Command {
	private MainControl owner;

	FlagTask(MainControl o, Object ownerObject, String desc) {
		super(ownerObject, desc);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		int currentMode = owner.settings.recRebuildLog.value;
			
		switch(currentMode) {
		case 0:
			PendingRequest pr = (PendingRequest)arg;
			pr.rescheduled = true;

			owner.multiPacket.setMode((byte)0);
			owner.packetSender.write(owner.multiPacket);
			break;

		default:
			break;
		}

		return 0;
	}
}
