package com.aldaza.control;

import com.aldaza.codec.Command;

/**
 * Once the 'l' 0 reply gave the number of PTZ drivers (state.networkConfig.type), asks for each
 * driver ('l' 1 index); the 'l' 1 replies fill state.ptzCommandState (page 29's driver list).
 */
final class PtzDriverListTask extends Command {
	private MainControl owner;

	PtzDriverListTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		int count = owner.state.networkConfig.type;
		for(int i=0; i<count; i++) {
			owner.commandPacket.sendSubByte((byte)i);
			owner.packetSender.write(owner.commandPacket);
		}

		if(count <= 0) {
			owner.state.ptzCommandState.notifyChanged();
		}

		return 0;
	}
}
