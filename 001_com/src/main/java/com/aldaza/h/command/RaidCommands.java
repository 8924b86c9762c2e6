/*
 * Builds the 'G' command packets (type 0x47) that set and query device options, and decodes 'G'
 * replies into setting objects. Each builder runs beginPacket, allocate with the payload size,
 * writes a command byte at dataOffset and its arguments after it, then finishPacket. Most readers
 * compare the length from getLength against the offsets they need, then either leave their targets
 * unchanged or store a fallback when a reply is short. Several builders share one command byte and
 * differ only in payload length, such as clearFlag and resetFlag.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.data.BooleanRecord;
import com.aldaza.data.ByteArrayState;
import com.aldaza.data.ByteSetting;
import com.aldaza.data.DeviceState;
import com.aldaza.data.DiskInfo;
import com.aldaza.data.IntSetting;
import com.aldaza.data.PresetTable;
import com.aldaza.data.RaidStatus;
import com.aldaza.data.StringSetting;

public final class RaidCommands extends CommandPacket {

	public RaidCommands(AppContext host) {
		super(host);
	}

	/**
	 * Continuous mode adds restoreAfterSeconds as a third byte, so the payload is 3 bytes instead
	 * of 2.
	 */
	public final void setAlarmMode(boolean continuous, byte restoreAfterSeconds) {
		beginPacket();
		if (continuous) {
			allocate(3);
			buffer[dataOffset] = (byte) 0x8b;
			buffer[dataOffset + 1] = 1;
			buffer[dataOffset + 2] = restoreAfterSeconds;
		} else {
			allocate(2);
			buffer[dataOffset] = (byte) 0x8b;
			buffer[dataOffset + 1] = 0;
		}
		finishPacket();
	}

	/**
	 * Copies the status at offset 1 and, when it is 0, the error code at 2; notifyChanged fires on
	 * every call, even when a reply under 2 bytes left result as it was.
	 */
	public final void readRaidStatus(RaidStatus result) {

		int ml = getLength();
		System.out.println("getRaidSettingStatus, ml=" + ml);
		if (ml >= 2) {
			result.status = buffer[dataOffset + 1];
			if (result.status == 0) {
				result.errorCode = buffer[dataOffset + 2];
				System.out.println("error");
			} else if (result.status == 1) {
				System.out.println("success");
			}
			System.out.println("getRaidSettingStatus, raidstatus=" + result.status + "," + buffer[dataOffset + 2]);
		}
		result.notifyChanged();
	}

	/**
	 * Expands 24 bitmask bytes into 192 one-per-cell flags in 12 rows of 16, so result.bytes needs
	 * at least 192 entries and the reply at least 2 + 24 = 26 bytes.
	 */
	public final void readBitmap(ByteArrayState result) {
		int ml = getLength();
		if (ml >= 26) {
			int pos = 0;
			// Row i takes byte 2 + i for cells 0 to 7 and byte 14 + i for cells 8 to 15, most
			// significant bit first; 0x80 at offset 2 sets bytes[0] to 1 and bytes[1] to bytes[7]
			// to 0.
			for (int i = 0; i < 12; i++) {
				for (int j = 0; j < 8; j++) {
					result.bytes[pos + j] = (byte) (AppContext.getBit(buffer[dataOffset + 2 + i], 7 - j) == 0 ? 0 : 1);
					result.bytes[pos + 8 + j] = (byte) (AppContext.getBit(buffer[dataOffset + 2 + 12 + i], 7 - j) == 0 ? 0 : 1);
				}
				pos += 16;
			}
			result.notifyChanged();
		}
	}

	/**
	 * Reply layout: preset id at offset 1, step count n at 2, then n step bytes whose bit 0 is the
	 * tilt flag and bit 1 the pan flag.
	 */
	public final void readZoneMap(PresetTable presets, ByteArrayState mask) {
		int ml;
		if ((ml = getLength()) >= 3) {
			int id = buffer[dataOffset + 1];
			int n = buffer[dataOffset + 2];
			// Bytes are signed, so ids from 0x80 up arrive negative and are rejected here, as are
			// ids past the end of any of the three arrays.
			if (id < 0 || id >= mask.bytes.length || id >= presets.tiltSteps.length || id >= presets.panSteps.length)
				return;
			// The count is stored before the n > 16 check, so an oversize count is recorded while
			// no step flags change; a negative count is stored and the loop then does not run.
			mask.bytes[id] = (byte) n;
			if (n > 16)
				return;
			// With n = 2 and step bytes 0x01 then 0x02, step 0 gets tilt true and pan false, and
			// step 1 gets tilt false and pan true.
			for (int i = 0; i < n; i++) {
				byte f = AppContext.getBit(buffer[dataOffset + i + 3], 0);
				byte p = AppContext.getBit(buffer[dataOffset + i + 3], 1);
				presets.tiltSteps[id].flags[i] = (f != 0);
				presets.panSteps[id].flags[i] = (p != 0);
			}
		}
	}

	public final void readRaidFlags(BooleanRecord used, ByteArrayState flag3, ByteSetting num, ByteSetting present,
			ByteSetting shelter) {
		int ml;
		if ((ml = getLength()) >= 7) {
			// used is true only for a byte of exactly 1; any other value, 2 included, reads as
			// false.
			used.setValue(buffer[dataOffset + 1] == 1);
			flag3.loadBytes(buffer, dataOffset + 2, 2, 0);
			num.setValue(buffer[dataOffset + 4]);
			present.setValue(buffer[dataOffset + 5]);
			shelter.setValue(buffer[dataOffset + 6]);
		}
	}

	public final void readPair(IntSetting a, IntSetting b) {
		int ml;
		if ((ml = getLength()) >= 1) {
			a.setValue(buffer[dataOffset + 1]);
			if (ml >= 2) {
				b.setValue(buffer[dataOffset + 2]);
			}
		}
	}

	/**
	 * Replies shorter than 2 bytes set id to 2 instead of leaving it unchanged.
	 */
	public final void readIndex(IntSetting id) {
		int ml;
		if ((ml = getLength()) >= 2) {
			id.setValue(buffer[dataOffset + 2]);
		} else {
			id.setValue(2);
		}
	}

	/**
	 * Updates the host's disk state from one per-disk report: index at offset 1, mode flag at 2,
	 * status at 3 and an optional progress byte at 4.
	 */
	public final void readDiskState() {
		int ml = getLength();
		DeviceState state = host.getDeviceState();
		if (ml >= 4) {
			state.diskIndex.setValue(buffer[dataOffset + 1]);
			state.diskMode.setValue(buffer[dataOffset + 2] != 0);
			byte status = buffer[dataOffset + 3];
			int progress = 0;
			// Progress is read unsigned, so 0xC8 gives 200; it reaches diskProgress only when
			// positive, while the disk entry below stores it even when it is 0.
			if (ml >= 5 && (progress = AppContext.toUnsigned(buffer[dataOffset + 4])) > 0) {
				state.diskProgress.setValue(progress);
			}
			DiskInfo disk;
			// The entry is looked up by diskIndex.value, and a disk seen for the first time gets a
			// new DiskInfo added to diskList.
			if ((disk = (DiskInfo) state.diskList.entries.get(state.diskIndex.value)) == null) {
				(disk = new DiskInfo()).index = buffer[dataOffset + 1];
				state.diskList.entries.put((int) disk.index, disk);
			}
			if (disk != null) {
				disk.status = status;
				disk.progress = progress;
			}
			state.diskStatus.setValue(status);
			System.out.println("Disk: " + state.diskIndex.value + " Status: " + status + " Progress: " + disk.progress);
			// the last disk of the list has been reported
			if (state.diskCount.value > 0 && state.diskIndex.value >= state.diskCount.value - 1) {
				// With diskCount 4 this fires on the report for index 3 or higher, and a diskCount
				// of 0 never fires it.
				state.diskListState.notifyChanged();
			}
		}
	}

	/**
	 * markActivity runs on every reply; only status 3 fills detail from offset 2, and only status
	 * 4 with at least 48 bytes fills message from the 45 bytes at 3 to 47.
	 */
	public final void readProgressStatus(StringSetting message, IntSetting status, IntSetting detail) {
		int ml = getLength();
		host.markActivity();
		status.setValue(AppContext.toUnsigned(buffer[dataOffset + 1]));
		if (ml >= 3 && status.value == 3) {
			detail.setValue(AppContext.toUnsigned(buffer[dataOffset + 2]));
		}
		if (ml >= 48 && status.value == 4) {
			message.setValue(AppContext.readString(buffer, dataOffset + 3, 45, (String) null));
		}
	}

	/**
	 * Replies of 5 or 6 bytes fill four fields and zero minSteps and traverseMax, 7 or more fill
	 * all six, and 3 or 4 set only led and snapPreset; patrolDwell sits at offset 4, ahead of
	 * minSteps and traverseMax, unlike the parameter order.
	 */
	public final void readConfig(BooleanRecord led, ByteSetting snapPreset, ByteSetting maxSteps, ByteSetting minSteps,
			ByteSetting traverseMax, ByteSetting patrolDwell) {
		int ml;

		if ((ml = getLength()) >= 5) {
			led.setValue(buffer[dataOffset + 1] != 0);
			snapPreset.setValue(buffer[dataOffset + 2]);
			maxSteps.setValue(buffer[dataOffset + 3]);
			patrolDwell.setValue(buffer[dataOffset + 4]);
			if (ml >= 7) {
				minSteps.setValue(buffer[dataOffset + 5]);
				traverseMax.setValue(buffer[dataOffset + 6]);
			} else {
				minSteps.setValue((byte) 0);
				traverseMax.setValue((byte) 0);
			}
		} else if (ml >= 3) {
			led.setValue(buffer[dataOffset + 1] != 0);
			snapPreset.setValue(buffer[dataOffset + 2]);
		}
	}

	public final void readSettingsBlock(ByteSetting firstValue, ByteSetting secondValue, ByteSetting thirdValue,
			ByteSetting fourthValue, ByteSetting fifthValue, ByteArrayState table) {
		int ml;
		if ((ml = getLength()) >= 3) {
			firstValue.setValue(buffer[dataOffset + 1]);
			secondValue.setValue(buffer[dataOffset + 2]);
			if (ml >= 6) {
				thirdValue.setValue(buffer[dataOffset + 3]);
				fourthValue.setValue(buffer[dataOffset + 4]);
				fifthValue.setValue(buffer[dataOffset + 5]);
				// The table is copied only when all of it fits, so an 8-byte table needs a reply
				// of at least 14; otherwise it keeps its old contents.
				if (ml >= 6 + table.bytes.length)
					System.arraycopy(buffer, dataOffset + 6, table.bytes, 0, table.bytes.length);
			}
		}
	}

	/**
	 * Needs 11 bytes: temp and bright at 1 and 2, then four 16-bit values from pairs 3-4, 5-6, 7-8
	 * and 9-10, each passed to toShort with the higher offset first, the opposite of readMixed.
	 */
	public final void readSensors(ByteSetting temp, ByteSetting bright, IntSetting firstValue, IntSetting secondValue,
			IntSetting thirdValue, IntSetting fourthValue) {
		int ml;
		if ((ml = getLength()) >= 11) {
			temp.setValue(buffer[dataOffset + 1]);
			bright.setValue(buffer[dataOffset + 2]);
			firstValue.setValue(AppContext.toShort(buffer[dataOffset + 4], buffer[dataOffset + 3]));
			secondValue.setValue(AppContext.toShort(buffer[dataOffset + 6], buffer[dataOffset + 5]));
			thirdValue.setValue(AppContext.toShort(buffer[dataOffset + 8], buffer[dataOffset + 7]));
			fourthValue.setValue(AppContext.toShort(buffer[dataOffset + 10], buffer[dataOffset + 9]));
		}
	}

	public final void readDiskStatus(ByteSetting status) {
		int ml;
		if ((ml = getLength()) >= 1) {
			status.setValue(buffer[dataOffset + 1]);
		}
	}

	public final void readStatusByte(ByteSetting arg) {
		int ml;
		if ((ml = getLength()) >= 2) {
			arg.setValue(buffer[dataOffset + 1]);
		}
	}

	public final void readLevelByte(ByteSetting level) {
		int ml;
		if ((ml = getLength()) >= 2) {
			level.setValue(buffer[dataOffset + 1]);
		}
	}

	public final void readModeByte(ByteSetting mode) {
		int ml;
		if ((ml = getLength()) >= 2) {
			mode.setValue(buffer[dataOffset + 1]);
		}
	}

	public final void readCountByte(ByteSetting n) {
		int ml;
		if ((ml = getLength()) >= 2) {
			n.setValue(buffer[dataOffset + 1]);
		}
	}

	public final void readTypeByte(ByteSetting type) {
		int ml;
		if ((ml = getLength()) >= 3) {
			type.setValue(buffer[dataOffset + 1]);
		} else if (ml >= 2) {
			type.setValue(buffer[dataOffset + 1]);
		}
	}

	public final void readCodeByte(ByteSetting code) {
		int ml;
		if ((ml = getLength()) >= 2) {
			code.setValue(buffer[dataOffset + 1]);
		}
	}

	/**
	 * code needs 2 bytes, while number sits at offset 5 and needs 6; bytes 2 to 4 are skipped.
	 */
	public final void readDualByte(ByteSetting code, ByteSetting number) {
		int ml;
		if ((ml = getLength()) >= 2) {
			code.setValue(buffer[dataOffset + 1]);
		}
		if (ml >= 6) {
			number.setValue(buffer[dataOffset + 5]);
		}
	}

	/**
	 * A reply of 4 or more bytes gives number from offset 1 and value from offsets 2 and 3; a 2-
	 * or 3-byte reply sets both from the single byte at offset 1.
	 */
	public final void readMixed(IntSetting value, ByteSetting number) {
		int ml;
		if ((ml = getLength()) >= 4) {
			number.setValue(buffer[dataOffset + 1]);
			value.setValue(AppContext.toShort(buffer[dataOffset + 2], buffer[dataOffset + 3]));
		} else if (ml >= 2) {
			number.setValue(buffer[dataOffset + 1]);
			value.setValue(buffer[dataOffset + 1]);
		}
	}

	/**
	 * Bare 0x3D asks for the schedule; setSchedule sends the same command byte with six values.
	 */
	public final void requestSchedule() {
		beginPacket();
		allocate(1);
		buffer[dataOffset] = 0x3D;
		finishPacket();
	}

	public final void sendCommand(byte command) {
		beginPacket();
		allocate(1);
		buffer[dataOffset] = command;
		finishPacket();
	}

	/**
	 * Wire order is enabled, hour, minute, weekMask, startHour, startMinute, so weekMask comes
	 * before the start time although it is the last parameter.
	 */
	public final void setSchedule(boolean enabled, byte hour, byte minute, byte startHour, byte startMinute,
			byte weekMask) {
		beginPacket();
		allocate(7);
		buffer[dataOffset] = 0x3D;
		buffer[dataOffset + 1] = enabled ? (byte) 1 : (byte) 0;
		buffer[dataOffset + 2] = hour;
		buffer[dataOffset + 3] = minute;
		buffer[dataOffset + 4] = weekMask;
		buffer[dataOffset + 5] = startHour;
		buffer[dataOffset + 6] = startMinute;
		finishPacket();
	}

	public final void setEnabled() {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x52;
		buffer[dataOffset + 1] = 1;
		finishPacket();
	}

	public final void setLevel(byte value) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x6f;
		buffer[dataOffset + 1] = value;
		finishPacket();
	}

	public final void setChannel(byte type, byte number) {
		beginPacket();
		allocate(4);
		buffer[dataOffset] = 0x54;
		buffer[dataOffset + 1] = 0;
		buffer[dataOffset + 2] = 0;
		buffer[dataOffset + 3] = number;
		finishPacket();
	}

	/**
	 * Same 0x54 frame as setChannel, with mode as a fifth byte.
	 */
	public final void setChannelPair(byte type, byte number, byte mode) {
		beginPacket();
		allocate(5);
		buffer[dataOffset] = 0x54;
		buffer[dataOffset + 1] = 0;
		buffer[dataOffset + 2] = 0;
		buffer[dataOffset + 3] = number;
		buffer[dataOffset + 4] = mode;
		finishPacket();
	}

	/**
	 * Command 0x53 with two bytes; setDiskOperation uses the same command byte with a third.
	 */
	public final void setPair(byte a, byte b) {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = 0x53;
		buffer[dataOffset + 1] = a;
		buffer[dataOffset + 2] = b;
		finishPacket();
	}

	/**
	 * Swaps two camera displays ('G' [55 first second]). No packet of either part carries the swap:
	 * the opcode is one that no other 'G' packet uses.
	 */
	public final void setChannels(byte first, byte second) {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = 0x55;
		buffer[dataOffset + 1] = first;
		buffer[dataOffset + 2] = second;
		finishPacket();
	}

	/**
	 * An operation on one disk ('G' [53 0 kind disk]; setPair sends [53 0 kind] for every disk):
	 * kind 0 formats, 1 scans, 3 and 4 turn its use for recording on and off. The device answers
	 * on 'G' [53] (readDiskState: disk, accepted, state, progress), as it does to [53] alone.
	 */
	public final void setDiskOperation(byte op, byte kind, byte disk) {
		beginPacket();
		allocate(4);
		buffer[dataOffset] = 0x53;
		buffer[dataOffset + 1] = op;
		buffer[dataOffset + 2] = kind;
		buffer[dataOffset + 3] = disk;
		finishPacket();
	}

	/**
	 * clearFlag sends 0x5a with a 0 argument and resetFlag sends 0x5a alone, so only the payload
	 * length tells them apart.
	 */
	public final void clearFlag() {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x5a;
		buffer[dataOffset + 1] = 0;
		finishPacket();
	}

	public final void resetFlag() {
		beginPacket();
		allocate(1);
		buffer[dataOffset] = 0x5a;
		finishPacket();
	}

	/**
	 * Command 0x5d with index and a fixed 0x01; with adds a trailing zero, giving 4 bytes instead
	 * of 3.
	 */
	public final void setTimer(byte index, byte code, boolean with) {
		beginPacket();
		if (with == true) {
			allocate(4);
		} else {
			allocate(3);
		}
		buffer[dataOffset] = 0x5d;
		buffer[dataOffset + 1] = index;
		buffer[dataOffset + 2] = 0x01;
		if (with == true) {
			buffer[dataOffset + 3] = 0;
		}
		finishPacket();
	}

	public final void setTimerEnabled(byte index, boolean on) {
		beginPacket();
		if (on == true) {
			allocate(3);
		} else {
			allocate(2);
		}
		buffer[dataOffset] = 0x5d;
		buffer[dataOffset + 1] = index;

		if (on == true) {
			buffer[dataOffset + 2] = 0;
		}
		finishPacket();
	}

	public final void setAlertOn() {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x2f;
		buffer[dataOffset + 1] = (byte) 1;
		finishPacket();
	}

	/**
	 * The off form of 0x2f carries a relay byte, while setAlertOn sends 1 without one.
	 */
	public final void setAlertOff(byte relay) {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = (byte) 0x2f;
		buffer[dataOffset + 1] = (byte) 0;
		buffer[dataOffset + 2] = relay;
		finishPacket();
	}

	public final void setAutoLock(byte seconds) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x1A;
		buffer[dataOffset + 1] = seconds;
		finishPacket();
	}

	public final void setThreshold(byte tempLow, byte tempHigh, byte humidityLow) {
		beginPacket();
		allocate(4);
		buffer[dataOffset] = 0x60;
		buffer[dataOffset + 1] = tempLow;
		buffer[dataOffset + 2] = tempHigh;
		buffer[dataOffset + 3] = humidityLow;
		finishPacket();
	}

	public final void startTest() {
		beginPacket();
		allocate(1);
		buffer[dataOffset] = (byte) 0x61;
		finishPacket();
	}

	public final void startTestMode(byte mode) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x61;
		buffer[dataOffset + 1] = (byte) 0x01;
		finishPacket();
	}

	public final void setPolicy(byte camera, byte mask, byte streamEnabled) {
		beginPacket();
		allocate(4);
		buffer[dataOffset] = (byte) 0x81;
		buffer[dataOffset + 1] = camera;
		buffer[dataOffset + 2] = mask;
		buffer[dataOffset + 3] = streamEnabled;
		finishPacket();
	}

	public final void resetAlarm(byte all) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x82;
		buffer[dataOffset + 1] = (byte) -1;
		finishPacket();
	}

	public final void setBrightness(byte level) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x17;
		buffer[dataOffset + 1] = level;
		finishPacket();
	}

	public final void setVolume(byte level) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x34;
		buffer[dataOffset + 1] = level;
		finishPacket();
	}

	public final void setMode(byte value) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x39;
		buffer[dataOffset + 1] = value;
		finishPacket();
	}

	public final void setSensitivity(byte level) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x3a;
		buffer[dataOffset + 1] = level;
		finishPacket();
	}

	public final void setNetwork(byte protocol, byte whoisTimeHi, byte whoisTimeLo, byte whoisByte3, byte port,
			byte gateServerNum) {
		beginPacket();
		allocate(7);
		buffer[dataOffset] = (byte) 0x4c;
		buffer[dataOffset + 1] = protocol;
		buffer[dataOffset + 2] = whoisTimeHi;
		buffer[dataOffset + 3] = whoisTimeLo;
		buffer[dataOffset + 4] = whoisByte3;
		buffer[dataOffset + 5] = port;
		buffer[dataOffset + 6] = gateServerNum;
		finishPacket();
	}

	/**
	 * Bare form of 0x7D; setRaid sends the same command byte with two values.
	 */
	public final void requestInfo() {
		beginPacket();
		allocate(1);
		buffer[dataOffset] = 0x7D;
		finishPacket();
	}

	public final void setOption(byte value) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x7B;
		buffer[dataOffset + 1] = value;
		finishPacket();
	}

	/**
	 * 17-byte frame: the user string in 8 bytes at offset 1, then the role as text, '1' or '0' for
	 * encrypt and a constant "2", each in a one-byte field at 9, 10 and 11, and a zero at 12.
	 */
	public final void setUserCode(String user, byte role, boolean encrypt, boolean reauth) {
		beginPacket();
		allocate(17);
		buffer[dataOffset] = (byte) 0x47;
		AppContext.writeString(user, buffer, dataOffset + 1, 8);
		String roleText = AppContext.byteToString(role);
		String extra = "2";
		String secMode = encrypt ? "1" : "0";
		System.out.println("SecMode = " + secMode);
		AppContext.writeString(roleText, buffer, dataOffset + 9, 1);
		AppContext.writeString(secMode, buffer, dataOffset + 10, 1);
		AppContext.writeString(extra, buffer, dataOffset + 11, 1);
		buffer[dataOffset + 12] = 0;
		finishPacket();
	}

	public final void setOutput(boolean use) {
		beginPacket();
		allocate(5);
		buffer[dataOffset] = 0x16;
		buffer[dataOffset + 1] = use ? (byte) 0x01 : (byte) 0x00;
		finishPacket();
	}

	public final void setMaxFlag(byte maxFlag) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x8a;
		buffer[dataOffset + 1] = maxFlag;
		finishPacket();
	}

	/**
	 * Coordinates travel as high and low byte pairs; a caller sending x = 300 (0x012C) passes
	 * xHigh 1 and xLow 44.
	 */
	public final void setMaskRect(byte camera, byte mask, byte reserved, byte xHigh, byte xLow, byte yHigh, byte yLow, byte widthHigh,
			byte widthLow, byte heightHigh, byte heightLow) {
		beginPacket();
		allocate(12);
		buffer[dataOffset] = (byte) '~';
		buffer[dataOffset + 1] = camera;
		buffer[dataOffset + 2] = mask;
		buffer[dataOffset + 3] = reserved;
		buffer[dataOffset + 4] = xHigh;
		buffer[dataOffset + 5] = xLow;
		buffer[dataOffset + 6] = yHigh;
		buffer[dataOffset + 7] = yLow;
		buffer[dataOffset + 8] = widthHigh;
		buffer[dataOffset + 9] = widthLow;
		buffer[dataOffset + 10] = heightHigh;
		buffer[dataOffset + 11] = heightLow;
		finishPacket();
	}

	/**
	 * Every builder here calls this first, so each frame it sends carries 0x47 at typeOffset.
	 */
	@Override
	protected final void beginPacket() {
		super.beginPacket();
		buffer[typeOffset] = 0x47;
	}

	/**
	 * Motion/analytics editor, after the channel is selected: the device starts taking the
	 * editor's area and setting writes ('G' 0x3B; the opcode is a guess, neither part shows it).
	 */
	public final void reset() {
		beginPacket();
		allocate(1);
		buffer[dataOffset] = 0x3B;
		finishPacket();
	}

	/**
	 * Motion editor closed: 1 keeps the settings sent while it was open, 0 drops them ('G' 0x3C
	 * result; the opcode is a guess, neither part shows it).
	 */
	public final void setResult(byte result) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x3C;
		buffer[dataOffset + 1] = result;
		finishPacket();
	}

	/**
	 * RAID setting ('G' 0x7D, answered on the same opcode by readRaidStatus): the enable flag and
	 * the number of spare disks.
	 */
	public final void setRaid(boolean enabled, byte spareCount) {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = 0x7D;
		buffer[dataOffset + 1] = enabled ? (byte) 1 : (byte) 0;
		buffer[dataOffset + 2] = spareCount;
		finishPacket();
	}
}
