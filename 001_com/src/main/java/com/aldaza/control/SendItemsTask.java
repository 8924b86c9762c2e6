/*
 * Writes one command packet per index from 0 to extKeyboardModelNum minus one, setting the index
 * on the shared commandPacket before each write; a count of zero or less sends nothing.
 */
package com.aldaza.control;

import com.aldaza.codec.Command;

final class SendItemsTask extends Command {
	private MainControl owner;

	SendItemsTask(MainControl o, Object ownerObject, String desc) {
		super(ownerObject, desc);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		int itemCount = owner.settings.extKeyboardModelNum.value;
		for(int i=0; i<itemCount; i++) {
			owner.commandPacket.setItemIndex((byte)i);
			owner.packetSender.write(owner.commandPacket);
		}

		return 0;
	}
}
