/*
 * Sends one sendCode75 packet per pending record index, from 0 to pendingRecords minus one. With
 * zero records nothing is sent, so pendingRecords and recordCommandState are notified here
 * directly.
 */
package com.aldaza.control;

import com.aldaza.codec.Command;

final class SendCountTask extends Command {
	private MainControl owner;

	SendCountTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		int recCount = owner.state.pendingRecords.value;
		for(int i=0; i<recCount; i++) {
			owner.commandPacket.sendCode75((byte)i);
			owner.packetSender.write(owner.commandPacket);
		}

		if(recCount == 0) {
			owner.state.pendingRecords.notifyChanged();
			owner.state.recordCommandState.notifyChanged();
		}

		return 0;
	}
}
