/*
 * Builds type-0x53 frames that carry sequence numbers counted from 1.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;

public final class SequenceCommands extends CommandPacket {

	public SequenceCommands(AppContext host) {
		super(host);
	}

	/**
	 * Sends first plus one, so index 0 goes out as 1.
	 */
	public final void setSequence(int first) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0;
		buffer[dataOffset + 1] = (byte) (++first);
		finishPacket();
	}

	/**
	 * Lists 1 through n after a zero byte, so n = 3 sends 0, 1, 2, 3.
	 */
	public final void setSequenceList(int n) {
		beginPacket();
		allocate((byte) (n + 1));
		buffer[dataOffset] = 0;
		for (int i = 0; i < n; i++) {
			buffer[dataOffset + i + 1] = (byte) (i + 1);
		}
		finishPacket();
	}

	@Override
	protected final void beginPacket() {
		super.beginPacket();
		buffer[typeOffset] = 0x53;
	}
}
