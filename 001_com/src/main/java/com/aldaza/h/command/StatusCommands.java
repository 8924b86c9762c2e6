/*
 * Decodes short type-0x45 status replies, either returning bytes or storing them, with fallbacks
 * when a reply is too short.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.data.BooleanRecord;
import com.aldaza.data.IntSetting;

public final class StatusCommands extends CommandPacket {

	public StatusCommands(AppContext host) {
		super(host);
	}

	/**
	 * Returns 0 for replies under 2 bytes, so a short reply looks like status 0.
	 */
	public final byte getStatus() {
		int ml;
		byte status = 0;
		if ((ml = getLength()) >= 2) {
			status = buffer[dataOffset + 1];
		}
		return status;
	}

	/**
	 * A zero byte at offset 2 means enabled; short replies leave result unchanged.
	 */
	public final void readEnabled(BooleanRecord result) {
		int ml;
		if ((ml = getLength()) >= 3) {
			result.setValue(buffer[dataOffset + 2] == 0);
		}
	}

	public final byte getSecondStatus() {
		int ml;
		byte status = 0;
		if ((ml = getLength()) >= 3) {
			status = buffer[dataOffset + 2];
		}
		return status;
	}

	/**
	 * Short replies store -1 instead of keeping the old code, and readSubCode does the same for
	 * offset 3.
	 */
	public final void readCode(IntSetting code) {
		int ml;
		if ((ml = getLength()) >= 3) {
			code.setValue(buffer[dataOffset + 2]);
		} else {
			code.setValue(-1);
		}
	}

	public final void readSubCode(IntSetting code) {
		int ml;
		if ((ml = getLength()) >= 4) {
			code.setValue(buffer[dataOffset + 3]);
		} else {
			code.setValue(-1);
		}
	}

	@Override
	protected final void beginPacket() {
		super.beginPacket();
		buffer[typeOffset] = (byte) 0x45;
	}
}
