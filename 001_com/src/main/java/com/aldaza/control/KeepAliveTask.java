package com.aldaza.control;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class KeepAliveTask extends Command {
	private MainControl owner;

	KeepAliveTask(MainControl o, Object ownerObject, String desc) {
		super(ownerObject, desc);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		owner.commandPacket.sendByte((byte)2);
		boolean ok = owner.packetSender.write(owner.commandPacket);
		if(!ok) {
			System.out.println("Keep alive timeout");
			owner.disconnect(8, "NoConnection");
		}
		else {
			PendingRequest pr = (PendingRequest)arg;
			pr.rescheduled = true;
		}

		return 0;
	}
}
