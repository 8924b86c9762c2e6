/*
 * Builds and parses type-0x4a packets for a transfer sequence (start, numbered data frames, end
 * with a size, cancel) and for account and credential messages. Each sender calls beginPacket,
 * then allocate with the payload size, fills bytes from dataOffset onward, and ends with
 * finishPacket. Each reader checks getLength before touching an offset and passes decoded values
 * to an FtpTransfer, a BooleanArrayRecord or the host's device state.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.data.BooleanArrayRecord;
import com.aldaza.data.FtpTransfer;
import com.aldaza.data.StringSetting;

import java.util.Arrays;

public final class NetworkCommands extends CommandPacket {

	public NetworkCommands(AppContext host) {
		super(host);
	}

	public final void sendAck(byte lv) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x05;
		buffer[dataOffset + 1] = lv;
		finishPacket();
	}

	/**
	 * Packs 16 flags into two bitmask bytes and appends an 8-byte stamp, giving [0, 0, low, high,
	 * stamp x8], 12 bytes in all; list needs at least 16 entries, and readBooleans unpacks the
	 * same layout.
	 */
	public final void sendSettings(boolean[] list, String stamp) {
		beginPacket();
		allocate(12);
		buffer[dataOffset] = 0;
		buffer[dataOffset + 1] = 0;
		int lowMask = 0, highMask = 0;
		// Bit i of lowMask comes from list[i] and bit i of highMask from list[i + 8]; list[0],
		// list[3] and list[8] true give lowMask 0x09 and highMask 0x01.
		for (int i = 0; i < 8; i++) {
			lowMask |= (list[i] ? 1 << i : 0);
			highMask |= (list[i + 8] ? 1 << i : 0);
		}
		buffer[dataOffset + 2] = (byte) lowMask;
		buffer[dataOffset + 3] = (byte) highMask;
		AppContext.writeString(stamp, buffer, dataOffset + 4, 8);
		finishPacket();
	}

	/**
	 * The keyword messages share command 0x02 followed by ASCII text; here it is 1 + 5 letters + 4
	 * zero bytes = 10, and String.length() matches the byte count only because the keyword is
	 * ASCII.
	 */
	public final void sendStart() {
		beginPacket();
		allocate(10);
		buffer[dataOffset] = (byte) 0x02;
		System.arraycopy("START".getBytes(), 0, buffer, dataOffset + 1, "START".length());
		buffer[dataOffset + 6] = (byte) 0;
		buffer[dataOffset + 7] = (byte) 0;
		buffer[dataOffset + 8] = (byte) 0;
		buffer[dataOffset + 9] = (byte) 0;
		finishPacket();
	}

	public final void sendRequestStart() {
		beginPacket();
		allocate(14);
		buffer[dataOffset] = (byte) 0x02;

		System.arraycopy("REQ START".getBytes(), 0, buffer, dataOffset + 1, "REQ START".length());
		buffer[dataOffset + 10] = 0;
		buffer[dataOffset + 11] = 0;
		buffer[dataOffset + 12] = 0;
		buffer[dataOffset + 13] = 0;
		finishPacket();
	}

	/**
	 * After the keyword, bytes 4 to 7 carry the low 32 bits of size big-endian, so 0x12345 goes
	 * out as 00 01 23 45 and any higher bits are dropped.
	 */
	public final void sendEnd(long size) {
		beginPacket();
		allocate(8);
		buffer[dataOffset] = (byte) 0x02;

		System.arraycopy("END".getBytes(), 0, buffer, dataOffset + 1, "END".length());
		buffer[dataOffset + 4] = (byte) ((size >> 24) & 0xff);
		buffer[dataOffset + 5] = (byte) ((size >> 16) & 0xff);
		buffer[dataOffset + 6] = (byte) ((size >> 8) & 0xff);
		buffer[dataOffset + 7] = (byte) (size & 0xff);
		finishPacket();
	}

	public final void sendCancel() {
		beginPacket();
		allocate(7);
		buffer[dataOffset] = (byte) 0x02;
		System.arraycopy("CANCEL".getBytes(), 0, buffer, dataOffset + 1, "CANCEL".length());
		finishPacket();
	}

	/**
	 * Data frame [0x03, packet number, data]; packetNum keeps only its low byte, so 258 goes out
	 * as 2, and readPayload decodes frames of this shape.
	 */
	public final void sendData(int packetNum, byte[] bytes, int start, int len) {
		beginPacket();
		allocate((byte) len + 2);
		buffer[dataOffset] = (byte) 0x03;
		buffer[dataOffset + 1] = (byte) packetNum;
		System.arraycopy(bytes, start, buffer, dataOffset + 2, len);
		finishPacket();
	}

	/**
	 * 225-byte body: 0x04, sub-type 0x03, the username at 25 in a 150-byte field and the password
	 * at 175 in a 50-byte field; 25 + 150 = 175 and 175 + 50 = 225, so the fields end the body
	 * exactly.
	 */
	public final void sendCredentials(String username, String password) {
		beginPacket();
		allocate((byte) 225);
		buffer[dataOffset] = (byte) 0x04;
		buffer[dataOffset + 1] = (byte) 0x03;
		int len = username.length();
		if (len > 150) {
			len = 150;
		}
		System.arraycopy(username.getBytes(), 0, buffer, dataOffset + 25, len);

		len = password.length();
		if (len > 50) {
			len = 50;
		}
		System.arraycopy(password.getBytes(), 0, buffer, dataOffset + 175, len);
		finishPacket();
	}

	public final void sendPasswordReset(String userName, String password) {
		beginPacket();
		allocate((byte) 225);
		buffer[dataOffset] = 0x04; //type
		buffer[dataOffset + 1] = 0x06; //sub type

		int lenSrc = userName.length();
		int lenDes = password.length();

		int slen = lenDes;

		if (slen >= 50) {
			slen = 50;
		}

		// The name goes through a zero-filled 150-byte array so the whole name field is
		// overwritten, and "bob" yields three letters and 147 zeros.
		byte[] ByName = new byte[150];
		java.util.Arrays.fill(ByName, (byte) 0x00); //reset name to 0
		if (lenSrc > 150) {
			lenSrc = 150;
		}
		System.arraycopy(userName.getBytes(), 0, ByName, 0, lenSrc);
		System.arraycopy(ByName, 0, buffer, dataOffset + 25, ByName.length);

		System.arraycopy(password.getBytes(), 0, buffer, dataOffset + 175, slen);
		finishPacket();
	}

	/**
	 * An empty hexPassword selects a 25-byte form with the username (at most 12 bytes) at offset
	 * 2; otherwise the 225-byte form carries hexPassword (at most 150) at 25 and the username (at
	 * most 50) at 175, and both put timer big-endian at 15 to 18.
	 */
	public final void sendAccount(String userName, String hexPassword, long timer) {
		beginPacket();
		int passed = 0;
		if (!hexPassword.equals("")) {
			passed = 1;
		}
		if (passed != 0) {
			allocate((byte) 225);
		} else {
			allocate(25);
		}
		buffer[dataOffset] = 0x04;
		buffer[dataOffset + 1] = 0x04;

		int n = 0;
		if (passed != 0) {
			n = userName.length();
			if (n >= 50) {
				n = 50;
			}
			System.arraycopy(userName.getBytes(), 0, buffer, dataOffset + 175, n);
			buffer[dataOffset + 14] = 0;
			buffer[dataOffset + 15] = (byte) ((timer >> 24) & 0xff);
			buffer[dataOffset + 16] = (byte) ((timer >> 16) & 0xff);
			buffer[dataOffset + 17] = (byte) ((timer >> 8) & 0xff);
			buffer[dataOffset + 18] = (byte) (timer & 0xff);
			buffer[dataOffset + 19] = 10;
			buffer[dataOffset + 20] = 23;
			buffer[dataOffset + 21] = 4;
			buffer[dataOffset + 22] = 10;
			buffer[dataOffset + 23] = 3;
			buffer[dataOffset + 24] = 12;
			int passLen = hexPassword.length();
			if (passLen >= 150) {
				passLen = 150;
			}
			System.arraycopy(hexPassword.getBytes(), 0, buffer, dataOffset + 25, passLen);
			System.arraycopy(userName.getBytes(), 0, buffer, dataOffset + 175, n);
		} else {
			n = userName.length();
			if (n >= 12) {
				n = 12;
			}
			System.arraycopy(userName.getBytes(), 0, buffer, dataOffset + 2, n);
			buffer[dataOffset + 14] = 0;
			buffer[dataOffset + 15] = (byte) ((timer >> 24) & 0xff);
			buffer[dataOffset + 16] = (byte) ((timer >> 16) & 0xff);
			buffer[dataOffset + 17] = (byte) ((timer >> 8) & 0xff);
			buffer[dataOffset + 18] = (byte) (timer & 0xff);
			buffer[dataOffset + 19] = 10;
			buffer[dataOffset + 20] = 23;
			buffer[dataOffset + 21] = 4;
			buffer[dataOffset + 22] = 10;
			buffer[dataOffset + 23] = 3;
			buffer[dataOffset + 24] = 12;
		}
		finishPacket();
	}

	public final void setSelect(Byte channelNum) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0;
		buffer[dataOffset + 1] = (byte) channelNum;
		finishPacket();
	}

	public final void readBooleans(BooleanArrayRecord record, StringSetting name) {
		int ml;
		boolean[] flags;
		flags = record.flags;
		// A packet shorter than the 12-byte sendSettings layout leaves record and name unchanged
		// and sends no change notice.
		if ((ml = getLength()) >= 12) {
			name.setValue(AppContext.readString(buffer, dataOffset + 4, 8, "Unknown"));
			for (int i = 0; i < 8; i++) {
				flags[i] = ((buffer[dataOffset + 2] & (1 << i)) != 0);
				flags[i + 8] = ((buffer[dataOffset + 3] & (1 << i)) != 0);
			}
			record.notifyChanged();
		}
	}

	/**
	 * code stays 0 below 2 bytes; results.start runs only from 25 bytes, reading the 12-byte name
	 * at 2 and the 32-bit size at 15 to 18, the offsets the short sendAccount form writes.
	 */
	public final void readCredentials(FtpTransfer results) {
		byte code = 0;
		int ml;
		if ((ml = getLength()) >= 2) {
			code = buffer[dataOffset + 1];
		}

		if (ml >= 25) {

			long size = AppContext.toUnsignedLong(buffer[dataOffset + 15]) << 24;
			size |= (AppContext.toUnsignedLong(buffer[dataOffset + 16]) << 16);
			size |= (AppContext.toUnsignedLong(buffer[dataOffset + 17]) << 8);
			size |= AppContext.toUnsignedLong(buffer[dataOffset + 18]);

			results.start(code, AppContext.readString(buffer, dataOffset + 2, 12, ""), size);
		}
	}

	/**
	 * handleError runs for every packet of at least 2 bytes, whatever the status; the big-endian
	 * time at 2 to 5 reaches the device state only from 6 bytes.
	 */
	public final void readTimeStamp(FtpTransfer results) {
		byte status = 0;
		int ml;
		if ((ml = getLength()) >= 2) {
			status = buffer[dataOffset + 1];
			if (ml >= 6) {
				long lastTime = 0;
				lastTime = AppContext.toUnsignedLong(buffer[dataOffset + 2]) << 24;
				lastTime |= (AppContext.toUnsignedLong(buffer[dataOffset + 3]) << 16);
				lastTime |= (AppContext.toUnsignedLong(buffer[dataOffset + 4]) << 8);
				lastTime |= AppContext.toUnsignedLong(buffer[dataOffset + 5]);
				host.getDeviceState().lastUpdateTime = lastTime;
			}
			results.handleError(status);
		}
	}

	public final void readPayload(FtpTransfer results) {
		int ml;

		// A packet too short for a packet number is still reported, as number -1 with null data;
		// otherwise the data is everything after the number, ml - 2 bytes.
		if ((ml = getLength()) < 2) {
			results.addBytesSent(-1, null, 0, 0);
			return;
		}
		results.addBytesSent(buffer[dataOffset + 1], buffer, dataOffset + 2, ml - 2);
	}

	/**
	 * Every sender here calls this first, so each packet it builds carries 0x4a at typeOffset.
	 */
	@Override
	protected final void beginPacket() {
		super.beginPacket();
		buffer[typeOffset] = (byte) 0x4a;
	}
}
