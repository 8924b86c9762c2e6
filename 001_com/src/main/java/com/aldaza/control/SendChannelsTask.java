/*
 * Writes one command packet with code 79 and the channel index for each non-zero byte in
 * scheduleChannels. When no byte is set nothing is sent, and scheduledRecordingInfo is notified
 * here instead.
 */
package com.aldaza.control;

import com.aldaza.codec.Command;

final class SendChannelsTask extends Command {
	private MainControl owner;

	SendChannelsTask(MainControl o, Object ownerObject) {
		super(ownerObject);
		owner = o;
	}

	@Override
	protected final int handle(Object target, Object arg) {
		int length = owner.settings.scheduleChannels.bytes.length;
		int fc = 0;
		for(int i=0; i<length; i++) {
			boolean regis = owner.settings.scheduleChannels.bytes[i] != 0;
			if(!regis) continue;

			// The index is cast to byte, so indices above 127 wrap to negative values.
			owner.commandPacket.sendBytePair((byte)79, (byte)i);
			owner.packetSender.write(owner.commandPacket);
			fc++;
		}

		if(fc == 0) owner.settings.scheduledRecordingInfo.notifyChanged();
		return 0;
	}
}
