/*
 * Builds request packets for a device and decodes its replies, all in the one inherited buffer.
 * Each send method calls beginPacket, which also stamps type byte 82, then reserves a payload with
 * allocate. It writes an opcode byte at dataOffset and its arguments after it, and ends with
 * finishPacket. Each parse method checks getLength against the highest offset it reads and copies
 * fields from fixed offsets past dataOffset into the holder objects it is given. Many lists arrive
 * one item per reply, so the parser stores one index and notifies listeners only when the last
 * expected index arrives. Running counters passed in by the caller (aDCI, aCur, aReceived,
 * aRemaining, aTotal) carry state between replies, so the caller must reset them before each new
 * list.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Logger2;
import com.aldaza.data.IntArrayRecord;
import com.aldaza.data.PageFlagsRecord;
import com.aldaza.data.BitmaskRecord;
import com.aldaza.data.BooleanArrayRecord;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.BooleanValue;
import com.aldaza.data.BlockArrayRecord;
import com.aldaza.data.ArrayHealth;
import com.aldaza.data.EntryArrayRecord;
import com.aldaza.data.NameArrayRecord;
import com.aldaza.data.ItemCollectionRecord;
import com.aldaza.data.BlockArrayRecordB;
import com.aldaza.data.BooleanRecord;
import com.aldaza.data.ItemListArrayRecord;
import com.aldaza.data.NetworkAddress;
import com.aldaza.data.DeviceState;
import com.aldaza.data.IntQuad;
import com.aldaza.data.TokenEntry;
import com.aldaza.data.LongItem;
import com.aldaza.data.RecordTable;
import com.aldaza.data.ChannelSet;
import com.aldaza.data.FlagItem;
import com.aldaza.data.SlotList;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.RectEntry;
import com.aldaza.data.EventTable;
import com.aldaza.data.GridCell;
import com.aldaza.data.LongArraySetting;
import com.aldaza.data.EventHandler;
import com.aldaza.data.DiskInfo;
import com.aldaza.data.NestedState;
import com.aldaza.data.ItemInfo;
import com.aldaza.data.IndexedRecordMap;
import com.aldaza.data.RecordKind;
import com.aldaza.data.SettingsRecord;
import com.aldaza.data.StatusRecord;
import com.aldaza.data.EntryMapRecord;
import com.aldaza.data.ProgramRecord;
import com.aldaza.data.TextItem;
import com.aldaza.data.ProgramTable;
import com.aldaza.data.SlotTable;
import com.aldaza.data.IntSetting;
import com.aldaza.data.FlagState;
import com.aldaza.data.SettingsState;
import com.aldaza.data.PanelKind;
import com.aldaza.data.ListScope;
import com.aldaza.data.ByteSetting;
import com.aldaza.data.StringSetting;
import com.aldaza.data.ControlState;
import com.aldaza.data.ByteArrayState;
import com.aldaza.data.TextPair;
import com.aldaza.data.CameraInfo;
import com.aldaza.ui4.DrawMode;
import com.aldaza.ui4.Link;
import com.aldaza.ui4.Polyline;
import com.aldaza.ui4.LinkDirection;
import com.aldaza.crypto.CryptoHelper;

import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Send and parse methods share the buffer, typeOffset and dataOffset fields inherited from
 * CommandPacket. A reply is read from the same array that the next send writes into. The length
 * checks count from dataOffset with the opcode byte included: a guard of ML >= 33 covers reads up
 * to dataOffset + 32.
 */
public final class DeviceCommandPacket extends CommandPacket {
	/**
	 * Filled in by the constructor from the context; only feature 56 in parseCameraSettings writes
	 * to it.
	 */
	private Logger2 log = null;

	/**
	 * The super call runs first, as the language requires; then the logger is taken from the same
	 * context and prepare is called on it before any packet is built.
	 */
	public DeviceCommandPacket(final AppContext aCtx) {
		super(aCtx);
		log = aCtx.getLogger();
		aCtx.prepare();
	}

	@Override
	protected final void beginPacket() {
		super.beginPacket();
		buffer[typeOffset] = 82;
	}

	/**
	 * One-byte payload: the caller's byte is itself the opcode and nothing follows it.
	 */
	public final void sendByte(final byte aData) {
		beginPacket();
		allocate(1);
		buffer[dataOffset] = aData;
		finishPacket();
	}

	/**
	 * [aData1 aData2]: both the opcode and its argument come from the caller. The bytes are the
	 * same as those sendPairRaw writes.
	 */
	public final void sendBytePair(final byte aData1, final byte aData2) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = aData1;
		buffer[dataOffset + 1] = aData2;
		finishPacket();
	}

	/**
	 * Sends opcode 'l' (0x6C) in a two-byte payload. sendSubByte uses the same opcode with
	 * sub-code 1 and an argument.
	 */
	public final void sendReset() {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 'l';
		finishPacket();
	}

	/**
	 * [6C 01 aData]: opcode 'l', sub-code 1, then the caller's byte.
	 */
	public final void sendSubByte(final byte aData) {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = 'l';
		buffer[dataOffset + 1] = 0x01;
		buffer[dataOffset + 2] = aData;
		finishPacket();
	}

	/**
	 * [93 aData].
	 */
	public final void sendCode109(final byte aData) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x93;
		buffer[dataOffset + 1] = aData;
		finishPacket();
	}

	/**
	 * Two reply forms, told apart by length. A reply of 101 or more bytes carries one entry keyed
	 * by its unsigned channel number at +1, and a repeated key replaces the earlier entry. A reply
	 * of 2 to 100 bytes carries only the entry count, which goes into aMax. Bytes +68..+75 are not
	 * read.
	 */
	public final void parseEntry(final EntryMapRecord aMap, final IntSetting aMax) {
		int ml = getLength();
		if (ml >= 101) {
			final ItemInfo setting = new ItemInfo();
			// Read unsigned, so a key byte of 0x80 or more becomes 128..255 instead of a negative
			// map key.
			setting.channelNo = AppContext.toUnsigned(buffer[dataOffset + 1]);
			setting.description = AppContext.readString(buffer, dataOffset + 2, 32, "");
			setting.title = AppContext.readString(buffer, dataOffset + 34, 32, "");
			setting.startTime = AppContext.toShort(buffer[dataOffset + 66], buffer[dataOffset + 67]);
			setting.rating = buffer[dataOffset + 76];
			setting.duration = AppContext.toShort(buffer[dataOffset + 77], buffer[dataOffset + 78]);

			aMap.entries.put(setting.channelNo, setting);

			// If aMax is 8, the map notifies once channel 7 arrives. If no count reply has come
			// yet and aMax is 0, the test becomes channelNo >= -1 and every entry notifies.
			if (setting.channelNo >= aMax.value - 1) {
				aMap.notifyChanged();
			}
		} else if (ml >= 2) {
			// the short reply to [4B] alone: how many entries the device keeps
			aMax.setValue(AppContext.toUnsigned(buffer[dataOffset + 1]));
		}
	}

	/**
	 * [95 aData].
	 */
	public final void sendCode107(final byte aData) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x95;
		buffer[dataOffset + 1] = aData;
		finishPacket();
	}

	/**
	 * The 32-character text sits at +1..+32, so at least 33 bytes are needed. A shorter reply
	 * leaves aText as it was.
	 */
	public final void parseText(StringSetting aText) {
		final int ML = getLength();
		if (ML >= 33) {
			aText.setValue(AppContext.readString(buffer, dataOffset + 1, 32, ""));
		}
	}

	/**
	 * [4B aData]; parseEntry decodes the replies.
	 */
	public final void sendCode75(final byte aData) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x4b;
		buffer[dataOffset + 1] = aData;
		finishPacket();
	}

	/**
	 * Notifies at the end even when the reply is shorter than 13 bytes, so listeners are told
	 * about a reply that changed nothing.
	 */
	public final void parseStatus(final ControlState aControl) {
		final int ML = getLength();
		if (ML >= 13) {
			aControl.enabled = buffer[dataOffset + 1] == 1;
			aControl.sVal = buffer[dataOffset + 2];
			// The byte is used as an ordinal of ArrayHealth, so a negative value or one past the
			// last constant throws ArrayIndexOutOfBoundsException.
			aControl.opMode = ArrayHealth.values()[buffer[dataOffset + 3]];
			aControl.cVal = AppContext.toShort(buffer[dataOffset + 4], buffer[dataOffset + 5]);
			// aVal takes the four bytes +6..+9 and bVal the two bytes +10..+11; dVal, the last
			// field, is at +12.
			aControl.aVal = AppContext.readNumber(buffer, dataOffset + 6, 4);
			aControl.bVal = AppContext.readNumber(buffer, dataOffset + 10, 2);
			aControl.dVal = buffer[dataOffset + 12];
		}
		aControl.notifyChanged();
	}

	/**
	 * Sets aMax first: from byte +66 when the reply has 67 or more bytes, otherwise fixed at 2. A
	 * 65- or 66-byte reply therefore expects slots 0 and 1 and notifies on slot 1. Replies shorter
	 * than 65 bytes only set aMax.
	 */
	public final void parseDiskInfo(final EntryMapRecord aMap, final IntSetting aMax) {
		final int ML = getLength();
		if (ML >= 67) {
			aMax.setValue(AppContext.toUnsigned(buffer[dataOffset + 66]));
		} else {
			aMax.setValue(2);
		}

		if (ML >= 65) {
			int key = AppContext.toUnsigned(buffer[dataOffset + 1]);
			// An existing DiskInfo for the slot is reused, so hddSlot, hasFlag and level keep
			// their earlier values when a shorter reply does not carry them.
			DiskInfo item = (DiskInfo) aMap.entries.get(key);
			if (item == null) {
				item = new DiskInfo();
			}

			item.slot = key;
			// Model and serial are two 30-byte fields at +2..+31 and +32..+61. Here null is passed
			// where most readers pass "".
			item.model = AppContext.readString(buffer, dataOffset + 2, 30, null);
			item.serial = AppContext.readString(buffer, dataOffset + 32, 30, null);
			// Capacity is the two bytes +62 and +63, and the status byte follows at +64.
			item.capacity = AppContext.toShort(buffer[dataOffset + 62], buffer[dataOffset + 63]);

			System.out.println("mCapacity=" + item.capacity);

			item.status = buffer[dataOffset + 64];

			if (ML >= 67) {
				item.hddSlot = AppContext.toUnsigned(buffer[dataOffset + 65]);
				System.out.println("HDD Slot: " + item.hddSlot);
			}

			if( ML >= 68 ) {
				// Only the exact byte value 1 sets the flag; any other value clears it.
				item.hasFlag = ((buffer[dataOffset+67] == 1)?true:false);
			}

			if( ML >= 69 ) {
				item.level = buffer[dataOffset+68];
			}

			aMap.entries.put(item.slot, item);

			// Uses the aMax set at the top of this call, so the count and the entry in the same
			// reply decide together when to notify.
			if (item.slot >= aMax.value - 1) {
				aMap.notifyChanged();
			}
		}
	}

	/**
	 * [45 FF FF].
	 */
	public final void sendDisableOne() {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = 0x45;
		buffer[dataOffset + 1] = (byte) 0xff;
		buffer[dataOffset + 2] = (byte) 0xff;
		finishPacket();
	}

	/**
	 * [45 aData1 FF]: the same opcode as sendDisableOne, with the first 0xFF replaced by the
	 * caller's first byte.
	 */
	public final void sendPair69(final byte aData1, final byte aData2) {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = 0x45;
		buffer[dataOffset + 1] = aData1;
		buffer[dataOffset + 2] = (byte) 0xff;
		finishPacket();
	}

	/**
	 * [46 FF FF FF].
	 */
	public final void sendCode70() {
		beginPacket();
		allocate(4);
		buffer[dataOffset] = 0x46;
		buffer[dataOffset + 1] = (byte) 0xff;
		buffer[dataOffset + 2] = (byte) 0xff;
		buffer[dataOffset + 3] = (byte) 0xff;
		finishPacket();
	}

	/**
	 * [47 FF].
	 */
	public final void sendCode71() {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x47;
		buffer[dataOffset + 1] = (byte) 0xff;
		finishPacket();
	}

	/**
	 * [48 FF].
	 */
	public final void sendCode72() {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x48;
		buffer[dataOffset + 1] = (byte) 0xff;
		finishPacket();
	}

	/**
	 * A 19-byte payload with opcode 0.
	 */
	public final void sendVersionInfo() {
		beginPacket();
		allocate(19);

		buffer[dataOffset] = 0x0;

		String deviceVersion = "4.02.66";

		// Takes the characters at indexes 0, 2, 3, 5 and 6, which skips the two dots. "4.02.66"
		// becomes the five digits '4' '0' '2' '6' '6' at +1..+5.
		buffer[dataOffset + 1] = (byte) deviceVersion.charAt(0);
		buffer[dataOffset + 2] = (byte) deviceVersion.charAt(2);
		buffer[dataOffset + 3] = (byte) deviceVersion.charAt(3);
		buffer[dataOffset + 4] = (byte) deviceVersion.charAt(5);
		buffer[dataOffset + 5] = (byte) deviceVersion.charAt(6);

		// Three letters follow at +6..+8. Positions +9..+13 are not written by this method before
		// the five bytes that start at +14.
		buffer[dataOffset + 6] = 'J';
		buffer[dataOffset + 7] = 'A';
		buffer[dataOffset + 8] = 'V';

		buffer[dataOffset + 14] = (byte) 'F';
		buffer[dataOffset + 15] = (byte) '1';
		buffer[dataOffset + 16] = (byte) '1';
		buffer[dataOffset + 17] = (byte) '1';
		buffer[dataOffset + 18] = '1';

		finishPacket();
	}

	/**
	 * [64 aData].
	 */
	public final void sendCode100(final byte aData) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = 0x64;
		buffer[dataOffset + 1] = aData;
		finishPacket();
	}

	/**
	 * [84 aData].
	 */
	public final void sendCode124(final byte aData) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x84;
		buffer[dataOffset + 1] = aData;
		finishPacket();
	}

	/**
	 * [98 aData2 aData1]: the arguments go out in reverse order, so the second argument is the
	 * first byte after the opcode.
	 */
	public final void sendCode104(final byte aData1, final byte aData2) {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = (byte) 0x98;
		buffer[dataOffset + 1] = aData2;
		buffer[dataOffset + 2] = aData1;
		finishPacket();
	}

	/**
	 * [98 FF FF], the same opcode with both argument bytes set to 0xFF.
	 */
	public final void sendCode104Default() {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = (byte) 0x98;
		buffer[dataOffset + 1] = (byte) 0xff;
		buffer[dataOffset + 2] = (byte) 0xff;
		finishPacket();
	}

	/**
	 * [aData1 aData2]: the caller's own opcode and argument, the same bytes as sendBytePair.
	 */
	public final void sendPairRaw(final byte aData1, final byte aData2) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = aData1;
		buffer[dataOffset + 1] = aData2;
		finishPacket();
	}

	/**
	 * [9F aData].
	 */
	public final void sendCode97(final byte aData) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x9f;
		buffer[dataOffset + 1] = aData;
		finishPacket();
	}

	/**
	 * [A2 aData].
	 */
	public final void sendCode94(final byte aData) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0xa2;
		buffer[dataOffset + 1] = aData;
		finishPacket();
	}

	/**
	 * [A4 aData].
	 */
	public final void sendCode92(final byte aData) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0xa4;
		buffer[dataOffset + 1] = aData;
		finishPacket();
	}

	/**
	 * Asks for one keyboard model name: [9B 01 index] (answered like sendCode101, sub-code 1).
	 */
	public final void setItemIndex(final byte aIndex) {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = (byte) 0x9b;
		buffer[dataOffset + 1] = 0x01;
		buffer[dataOffset + 2] = aIndex;
		finishPacket();
	}

	/**
	 * [9B aData]: the bare sub-code form of the opcode that setItemIndex sends as [9B 01 index].
	 */
	public final void sendCode101(final byte aData) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0x9b;
		buffer[dataOffset + 1] = aData;
		finishPacket();
	}

	/*
	 * 0xA5 0x01 0xFF
	 */
	public final void sendCode91() {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = (byte) 0xa5;
		buffer[dataOffset + 1] = 1;
		buffer[dataOffset + 2] = (byte) 0xff;
		finishPacket();
	}

	/**
	 * [A7 aData].
	 */
	public final void sendCode89(final byte aData) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0xa7;
		buffer[dataOffset + 1] = aData;
		finishPacket();
	}

	/**
	 * [A9 00 00]; sendCode87Enable sends the same opcode with 1 in place of the first zero.
	 */
	public final void sendCode87() {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = (byte) 0xa9;
		buffer[dataOffset + 1] = 0;
		buffer[dataOffset + 2] = 0;
		finishPacket();
	}

	/**
	 * [A9 01 aData2]: the second argument becomes the third byte.
	 */
	public final void sendCode87Enable(final byte aData1, final byte aData2) {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = (byte) 0xa9;
		buffer[dataOffset + 1] = 1;
		buffer[dataOffset + 2] = aData2;
		finishPacket();
	}

	/**
	 * [AD 00], sub-code 0 with no argument.
	 */
	public final void sendCode83Off() {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0xad;
		buffer[dataOffset + 1] = 0;
		finishPacket();
	}

	/**
	 * [AD 01 aData]; parseReportPath decodes the matching answer.
	 */
	public final void sendCode83On(final byte aData) {
		beginPacket();
		allocate(3);
		buffer[dataOffset] = (byte) 0xad;
		buffer[dataOffset + 1] = 0x01;
		buffer[dataOffset + 2] = aData;
		finishPacket();
	}

	/**
	 * The answer to sendCode83On: the disk report's path on the device, [AD 01 path...] (the
	 * client's own layout); false, reading nothing, for any other [AD] reply.
	 */
	public final boolean parseReportPath(final StringSetting aPath) {
		final int ML = getLength();
		// Three bytes is the minimum: opcode, sub-code 1 and at least one path byte.
		if (ML < 3 || buffer[dataOffset + 1] != 0x01) {
			return false;
		}
		// The path runs to the end of the reply. With ML 20 it is the 18 bytes at +2..+19.
		aPath.setValue(AppContext.readString(buffer, dataOffset + 2, ML - 2, ""));
		return true;
	}

	/**
	 * [AD 02], sub-code 2 with no argument.
	 */
	public final void sendCode83Two() {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0xad;
		buffer[dataOffset + 1] = 0x02;
		finishPacket();
	}

	public final void parseDeviceConfig(final ByteSetting count, final NameArrayRecord names, final ByteSetting done, final StringSetting text,
			final ByteSetting aData2) {
		// The sub-code at +1 picks the meaning. 0 carries the name count. 1 carries the index at
		// +2 and one name. 2 carries a byte and a text. Any other sub-code, or a reply under 3
		// bytes, changes nothing.
		int ml = getLength();
		if (ml >= 3) {
			byte aData1 = buffer[dataOffset + 1];
			switch (aData1) {
			case 0:
				count.setValue(buffer[dataOffset + 2]);
				return;
			case 1: {
				final byte i = buffer[dataOffset + 2];
				// The index is a signed byte, so 0x80 and above come out negative and are dropped
				// together with indexes past the end of the array.
				if (i < 0 || i >= names.names.length) {
					break;
				}
				// The name takes every byte from +3 to the end of the reply (ML - 3 bytes).
				names.names[i] = AppContext.readString(buffer, dataOffset + 3, ml - 3, "");
				// done is notified once the index reaches count - 1. With a count of 6, that
				// happens on index 5, so the sub-code 0 reply must come first.
				if (i >= count.value - 1) {
					done.notifyChanged();
					return;
				}
				break;
			}
			case 2:
				// Assigns the fields directly instead of calling setValue.
				aData2.value = buffer[dataOffset + 2];
				text.value = AppContext.readString(buffer, dataOffset + 3, ml - 3, "");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Stores the reverse of the byte: 0 becomes 1, and any other value, such as 0x05, becomes 0.
	 */
	public final void parseInvertedFlag(ByteSetting flag) {
		int ml = getLength();
		if (ml >= 2) {
			flag.setValue((byte) ((buffer[dataOffset + 1] == 0) ? 1 : 0));
		}
	}

	/**
	 * Two reply forms. A reply of 57 or more bytes holds one entry. A reply of 2 to 56 bytes holds
	 * the entry count for aDC. An entry is an address (+2..+5), a flag (+6) and a 50-byte encoded
	 * string (+7..+56).
	 */
	public final void parseBlock57(final IntSetting aDC, final NameArrayRecord aSlotNames, final NameArrayRecord aChannelNames, final ByteArrayState aFlags, final ByteSetting aBoolean) {
		int ml = getLength();
		if (ml >= 57) {
			final byte key = buffer[dataOffset + 1];
			// The key must fit all three arrays it indexes; a negative or too large key drops the
			// whole reply.
			if (key < 0 || key >= aChannelNames.names.length || key >= aFlags.bytes.length || key >= aSlotNames.names.length) {
				return;
			}
			// The four address bytes go into aChannelNames, and the encoded string two lines below
			// goes into aSlotNames.
			aChannelNames.names[key] = AppContext.toIpAddress(buffer[dataOffset + 2], buffer[dataOffset + 3], buffer[dataOffset + 4], buffer[dataOffset + 5]);
			aFlags.bytes[key] = buffer[dataOffset + 6];
			aSlotNames.names[key] = AppContext.readEncodedString(buffer, dataOffset + 7, 50, "N/A");
			// With aDC 4, aBoolean is notified on key 3.
			if (key + 1 >= aDC.value) {
				aBoolean.notifyChanged();
			}
		} else if (ml >= 2) {
			// The byte widens with its sign, so a count byte of 0x90 is stored as -112.
			aDC.setValue(buffer[dataOffset + 1]);
		}
	}

	// Copies the first 16 keys, and the remaining ones when the device supports them.
	public final void parseKeyBytes(final ByteArrayState aKeys) {
		DeviceSettings sett = host.getDeviceSettings();
		int ml = getLength();
		if (ml >= 17) {
			for (int i = 0; i < 16; i++) {
				aKeys.bytes[i] = buffer[dataOffset + i + 1];
			}
			// The second block needs both ML >= 33 and one channel flag in the device settings. It
			// copies as many bytes as the array holds past the first 16, starting at +17.
			if (ml >= 33 && sett.cameraCount.isChannelSet(262197)) {
				for (int i = 0; i < aKeys.bytes.length - 16; i++) {
					aKeys.bytes[i + 16] = buffer[dataOffset + i + 1 + 16];
				}
			}
		}
		// Notifies even when the reply was too short to copy anything.
		aKeys.notifyChanged();
	}

	public final void parseSwitchFlag(final IntSetting aMD, final BooleanRecord aFlag) {
		int ml = getLength();
		if (ml >= 3) {
			// Type 0 carries the value for aMD. Type 1 carries a flag that is true only for byte
			// 1. Other types are ignored.
			int aType = buffer[dataOffset + 1];
			switch (aType) {
			case 0x00:
				aMD.setValue(buffer[dataOffset + 2]);
				return;
			case 0x01:
				aFlag.setValue(buffer[dataOffset + 2] == 0x01);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reads two addresses, +1..+4 into aA and +5..+8 into aB. Two caller switches decide which of
	 * the optional bytes are taken.
	 */
	public final void parseTriple(final ByteSetting aMD, final StringSetting aA, final StringSetting aB, final boolean aProcessC, final boolean aProcessD, final BooleanRecord aFlag) {
		int ml = getLength();
		// The flag at +10 is read only when aProcessD is true. It is written before the addresses,
		// so its listeners fire first.
		if (ml >= 11 && aProcessD) {
			aFlag.setValue(buffer[dataOffset + 10] == 0x01);
		}
		if (ml >= 10) {
			aA.setValue(AppContext.toIpAddress(buffer[dataOffset + 1], buffer[dataOffset + 2], buffer[dataOffset + 3], buffer[dataOffset + 4]));
			aB.setValue(AppContext.toIpAddress(buffer[dataOffset + 5], buffer[dataOffset + 6], buffer[dataOffset + 7], buffer[dataOffset + 8]));
			// aMD is taken from +9 only when aProcessC is false, and it is assigned directly
			// without setValue.
			if (!aProcessC) {
				aMD.value = buffer[dataOffset + 9];
			}
		}
	}

	public final void parseCameraRecord(final IntSetting aMDAC, final NameArrayRecord aMN, final IntArrayRecord aMP, final ByteArrayState aMPT, final NameArrayRecord aMSM, final NameArrayRecord aMGIP,
			final ByteArrayState aMST, final NameArrayRecord aMDNS1, final NameArrayRecord aMDNS2, final ByteArrayState aMSP, final NameArrayRecord aMMAC, final NameArrayRecord aMCL2,
			final ByteSetting aMSL, final IntSetting aDCI) {
		// Three reply forms by length. A reply of 3 to 6 bytes opens a list: aDCI is reset to 0
		// and the count from +2 goes into aMDAC. A reply of 7 to 65 bytes ends the list. A reply
		// of 66 or more bytes holds one record, or the end marker.
		final int ml = getLength();
		if (ml >= 66) {
			final byte i = buffer[dataOffset + 2];
			// Records are stored at the running index aDCI, not at the index sent in the reply. If
			// the count reply announces 3, the records fill slots 0, 1 and 2, leaving aDCI at 3.
			// Without the opening reply, aDCI keeps counting from the previous list.
			final int aCount = aDCI.value;
			// 0xff marks the end of the list
			if (i == (byte) 0xff) {
				aMSL.setValue((byte) 1);
			} else {
				aMN.names[aCount] = AppContext.toIpAddress(buffer[dataOffset + 3], buffer[dataOffset + 4], buffer[dataOffset + 5], buffer[dataOffset + 6]);
				aMP.values[aCount] = AppContext.toShort(buffer[dataOffset + 7], buffer[dataOffset + 8]);
				aMPT.bytes[aCount] = buffer[dataOffset + 9];
				aMSM.names[aCount] = AppContext.toIpAddress(buffer[dataOffset + 10], buffer[dataOffset + 11], buffer[dataOffset + 12], buffer[dataOffset + 13]);
				aMGIP.names[aCount] = AppContext.toIpAddress(buffer[dataOffset + 14], buffer[dataOffset + 15], buffer[dataOffset + 16], buffer[dataOffset + 17]);
				aMST.bytes[aCount] = buffer[dataOffset + 18];
				aMDNS1.names[aCount] = AppContext.toIpAddress(buffer[dataOffset + 19], buffer[dataOffset + 20], buffer[dataOffset + 21], buffer[dataOffset + 22]);
				aMDNS2.names[aCount] = AppContext.toIpAddress(buffer[dataOffset + 23], buffer[dataOffset + 24], buffer[dataOffset + 25], buffer[dataOffset + 26]);
				aMSP.bytes[aCount] = buffer[dataOffset + 27];
				aMMAC.names[aCount] = AppContext.readString(buffer, dataOffset + 28, 8, "SN...");
				aMCL2.names[aCount] = AppContext.readString(buffer, dataOffset + 36, 30, "Model");
				// The index moves on only after a full record is stored, so the end marker does
				// not use up a slot.
				aDCI.value++;
			}
		} else if (ml >= 7) {
			aMSL.setValue((byte) 1);
		} else if (ml >= 3) {
			aDCI.value = 0;
			aMDAC.setValue(buffer[dataOffset + 2]);
		}
	}

	public final void parseFlagArray(final ByteArrayState aStateFlags, final BooleanArrayRecord aStateBools) {
		int ML = getLength();
		// One boolean is chosen by the address byte at +1 and is true only for value 1. An
		// out-of-range address skips that flag but still loads the byte block.
		if (ML >= 27) {
			final byte aAddr = buffer[dataOffset + 1];
			if (aAddr >= 0 && aAddr < aStateBools.flags.length) {
				aStateBools.flags[aAddr] = buffer[dataOffset + 2] == 1;
			}
			// Hands loadBytes the 25 bytes that start at +3. This method notifies nothing.
			aStateFlags.loadBytes(buffer, dataOffset + 3, 25, 0);
		}
	}

	public final void parseByteAt(final ByteArrayState aState, final ByteSetting isFinal, final int aCount) {
		final int ML = getLength();
		if (ML >= 3) {
			// Each reply sets one byte at its own key. A negative or too large key drops the
			// reply.
			final byte key = buffer[dataOffset + 1];
			if (key < 0 || key >= aState.bytes.length) {
				return;
			}
			aState.bytes[key] = buffer[dataOffset + 2];
			// With aCount 16, both holders are notified when key 15 arrives.
			if (key + 1 >= aCount) {
				aState.notifyChanged();
				isFinal.notifyChanged();
			}
		}
	}

	/**
	 * Page 29's PTZ setting ([7C] reply, the client's own layout): baud rate at +1, driver code
	 * (10 characters) at +2, then one enable byte per camera from +12.
	 */
	public final void parsePtzSetting(final ByteSetting aBaud, final StringSetting aDriver, final BooleanArrayRecord aEnable, final int aCount) {
		final int ML = getLength();
		// The length needed grows with aCount: for 16 cameras it is 28 bytes, the last enable flag
		// being at +27. Each flag is true only for byte 1.
		if (ML >= 12 + aCount) {
			aBaud.setValue(buffer[dataOffset + 1]);
			aDriver.setValue(AppContext.readString(buffer, dataOffset + 2, 10, ""));
			for (int i = 0; i < aCount; i++) {
				aEnable.flags[i] = buffer[dataOffset + 12 + i] == 1;
			}
			aEnable.notifyChanged();
		}
	}

	public final void parseOneByte(final ByteSetting aValue) {
		final int ml = getLength();
		// A single byte at +1 and nothing else.
		if (ml >= 2) {
			aValue.setValue(buffer[dataOffset + 1]);
		}
	}

	// Dispatches per-camera feature settings by feature id.
	public final void parseCameraSettings(
			final ByteArrayState aCamInstall,
			final NameArrayRecord aTitle,
			final NameArrayRecord aCamFirmwareVersion,
			final NameArrayRecord aCamInfoSerial,
			final NameArrayRecord aUserModel,
			final PageFlagsRecord aBrightness,
			final PageFlagsRecord aContrast,
			final PageFlagsRecord aSaturation,
			final PageFlagsRecord aSharpness,
			final PageFlagsRecord aExposure,
			final PageFlagsRecord aIrisControl,
			final PageFlagsRecord aGain,
			final PageFlagsRecord aMirror,
			final PageFlagsRecord aWhiteBalance,
			final PageFlagsRecord aFlickness,
			final PageFlagsRecord aDayNight,
			final PageFlagsRecord aSenceUp,
			final PageFlagsRecord aIrisSensitivity,
			final BooleanArrayRecord aOverallAudioInstall,
			final ByteArrayState aOverallPaQuality,
			final PageFlagsRecord aDigitalZoom,
			final PageFlagsRecord aFrameRate,
			final BooleanArrayRecord[] aScheduledArmDaily,
			final BooleanRecord aHasCamSettings,
			final PageFlagsRecord aVaryFocalLength,
			final PageFlagsRecord aWdr,
			final BlockArrayRecordB aSettingBlocks,
			final ByteSetting aVarifocalRecalibrate,
			final BooleanArrayRecord aHdResolutionSupport,
			final ByteArrayState aHdResolutionCount,
			final BooleanArrayRecord aResolutionSupportArr,
			final ByteArrayState aCurrentHdResolution,
			final BooleanArrayRecord aSoftwareRestartSupport,
			final ItemCollectionRecord aOnvifEnable,
			final Collection aOnvifResolutions,
			final Collection aOnvifCodecs,
			final Collection aOnvifBitrates,
			final Collection aOnvifFrameRates,
			final ProgramRecord aRtpForward,
			final LongArraySetting aRecordResolution,
			final SettingsState aCameraSwitch,
			final NameArrayRecord aCamRegList,
			final PageFlagsRecord aInstallMode,
			final PageFlagsRecord aImageSizeFlags,
			final ItemListArrayRecord aIntrusionLists,
			final SlotList aLineCrossingArr,
			final ByteArrayState aMaxIntrusionAreas,
			final ByteArrayState aMaxIntrusionPoints,
			final ByteArrayState aMinIntrusionPoints,
			final ByteArrayState aMaxMissingObjectAreas,
			final ByteArrayState aMaxMissingObjectPoints,
			final ByteArrayState aMinMissingObjectPoints,
			final ByteArrayState aMaxLineCrossing,
			final BooleanArrayRecord aObjStaticSupport,
			final BooleanArrayRecord aObjStaticEnabled,
			final BooleanArrayRecord aObjHumanSupport,
			final BooleanArrayRecord aObjHumanEnabled,
			final ByteArrayState aObjHumanSensitivity,
			final BooleanArrayRecord aObjVehicleSupport,
			final BooleanArrayRecord aObjVehicleEnabled,
			final ByteArrayState aObjVehicleSensitivity,
			final BooleanArrayRecord aObjBikeSupport,
			final BooleanArrayRecord aObjBikeEnabled,
			final ByteArrayState aObjBikeSensitivity,
			final BlockArrayRecord aAreaBlocks,
			final BlockArrayRecordB aSettingBlocksAlt,
			final ByteArrayState aFaceDetectionType,
			final ByteArrayState aFaceSimilarity,
			final BooleanArrayRecord aFaceDetectionSupport,
			final BooleanArrayRecord aIntrusionStaticSupport,
			final BooleanArrayRecord aIntrusionStaticEnabled,
			final BooleanArrayRecord aIntrusionHumanSupport,
			final BooleanArrayRecord aIntrusionHumanEnabled,
			final ByteArrayState aIntrusionHumanMinWidth,
			final ByteArrayState aIntrusionHumanMinHeight,
			final BooleanArrayRecord aIntrusionVehicleSupport,
			final BooleanArrayRecord aIntrusionVehicleEnabled,
			final ByteArrayState aIntrusionVehicleMinWidth,
			final ByteArrayState aIntrusionVehicleMinHeight,
			final BooleanArrayRecord aIntrusionBikeSupport,
			final BooleanArrayRecord aIntrusionBikeEnabled,
			final ByteArrayState aIntrusionBikeMinWidth,
			final ByteArrayState aIntrusionBikeMinHeight,
			final BooleanArrayRecord aIntrusionAdvanceSupport,
			final BooleanArrayRecord aIntrusionDelaySupport,
			final ByteArrayState aIntrusionDelayTime,
			final ByteArrayState aPtzCurrentValue,
			final ByteArrayState aPtzTourChannels,
			final ByteArrayState aLprType,
			final ByteArrayState aPtzTourSpeeds,
			final ByteArrayState aPtzTourDelays,
			final BooleanArrayRecord aIsPtzSupport,
			final ByteArrayState aPtzSelectedProtocol,
			final IntArrayRecord aLprFilterTime,
			final EntryArrayRecord aExposureInfoArr,
			final BooleanArrayRecord aIntrusionSensitivitySupport,
			final ByteArrayState aIntrusionSensitivity,
			final PageFlagsRecord aVaInfoDisplayMode,
			final ByteArrayState aBackgroundInterferenceMask,
			final ByteArrayState aBackgroundInterference,
			final BooleanArrayRecord aAllObjectsSupport,
			final BooleanArrayRecord aAllObjectsEnabled,
			final SlotTable aLprSettings,
			final PageFlagsRecord aAdvanceAudioSource) {
		// Every feature reply shares a header: feature id at +1, camera index at +2 and support
		// flag at +3. Past that point most cases read fixed offsets without any further length
		// check, since only 4 bytes are guaranteed here.
		final int ML = getLength();
		if (ML >= 4) {
			final byte subType = buffer[dataOffset + 1];
			final byte camera = buffer[dataOffset + 2];
			final byte flag = buffer[dataOffset + 3];
			// Camera indexes are limited to 0..31 whatever the array lengths. Every per-camera
			// array passed in must therefore hold 32 entries, and aResolutionSupportArr must hold
			// 32 * 22.
			if (subType < 0 || camera < 0 || camera >= 32) {
				return;
			}
			switch (subType) {
			case 0:
				// Any nonzero flag is stored as 1.
				aCamInstall.bytes[camera] = (byte) (flag == 0 ? 0 : 1);
				if (ML >= 72) {
					// The 40-byte title is put together from two parts of the reply: 10 bytes at
					// +4..+13 and 30 bytes at +42..+71. The fallback name counts from 1, so camera
					// 0 becomes "Cam 1".
					byte[] title = new byte[40];
					System.arraycopy(buffer, dataOffset + 4, title, 0, 10);
					System.arraycopy(buffer, dataOffset + 42, title, 10, 30);
					// One channel flag in the device settings chooses the encoded-string reader
					// over the plain one.
					if (host.getDeviceSettings().cameraCount.isChannelSet(589906)) {
						aTitle.names[camera] = AppContext.readEncodedString(title, 0, 40, "Cam " + (camera + 1));
					} else {
						aTitle.names[camera] = AppContext.readString(title, 0, 40, "Cam " + (camera + 1));
					}
				}
				// Firmware (5 bytes at +14), serial (15 at +19) and model (8 at +34) are read even
				// when the reply is too short to carry the title.
				aCamFirmwareVersion.names[camera] = AppContext.readString(buffer, dataOffset + 14, 5, "");
				aCamInfoSerial.names[camera] = AppContext.readString(buffer, dataOffset + 19, 15, "");
				aUserModel.names[camera] = AppContext.readString(buffer, dataOffset + 34, 8, "");
				return;
			case 1:
				// The pattern for every PageFlagsRecord feature: the support flag is stored first.
				// Flag 0 clears the camera's entry and stops. Otherwise the five bytes at +4..+8
				// become status, lock, control, mode and extra.
				aBrightness.supportFlags[camera] = flag;
				if (flag == 0) {
					aBrightness.clear(camera);
					return;
				}
				aBrightness.statusBytes[camera] = buffer[dataOffset + 4];
				aBrightness.lockBytes[camera] = buffer[dataOffset + 5];
				aBrightness.controlBytes[camera] = buffer[dataOffset + 6];
				aBrightness.modeBytes[camera] = buffer[dataOffset + 7];
				aBrightness.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 2:
				// Same five-byte layout as brightness.
				aContrast.supportFlags[camera] = flag;
				if (flag == 0) {
					aContrast.clear(camera);
					return;
				}
				aContrast.statusBytes[camera] = buffer[dataOffset + 4];
				aContrast.lockBytes[camera] = buffer[dataOffset + 5];
				aContrast.controlBytes[camera] = buffer[dataOffset + 6];
				aContrast.modeBytes[camera] = buffer[dataOffset + 7];
				aContrast.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 3:
				// Same five-byte layout as brightness.
				aSaturation.supportFlags[camera] = flag;
				if (flag == 0) {
					aSaturation.clear(camera);
					return;
				}
				aSaturation.statusBytes[camera] = buffer[dataOffset + 4];
				aSaturation.lockBytes[camera] = buffer[dataOffset + 5];
				aSaturation.controlBytes[camera] = buffer[dataOffset + 6];
				aSaturation.modeBytes[camera] = buffer[dataOffset + 7];
				aSaturation.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 4:
				// Same five-byte layout as brightness.
				aSharpness.supportFlags[camera] = flag;
				if (flag == 0) {
					aSharpness.clear(camera);
					return;
				}
				aSharpness.statusBytes[camera] = buffer[dataOffset + 4];
				aSharpness.lockBytes[camera] = buffer[dataOffset + 5];
				aSharpness.controlBytes[camera] = buffer[dataOffset + 6];
				aSharpness.modeBytes[camera] = buffer[dataOffset + 7];
				aSharpness.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 5:
				// Exposure has three forms, chosen by exact length. With ML 5, the one unsigned
				// byte at +4 becomes both start and end, and the entry is enabled.
				if (ML == 5) {
					aExposureInfoArr.entries[camera].setStart(AppContext.toUnsigned(buffer[dataOffset + 4]));
					aExposureInfoArr.entries[camera].setEnd(AppContext.toUnsigned(buffer[dataOffset + 4]));
					aExposureInfoArr.entries[camera].setEnabled(true);
					return;
				}
				// With ML 8, +4 is an index and +5..+7 a three-byte value, whose fourth byte
				// bytesToInt receives as zero. It is stored only if the entry already has a values
				// array; otherwise the reply is dropped.
				if (ML == 8) {
					if (aExposureInfoArr.entries[camera].values != null && aExposureInfoArr.entries[camera].values.length > 0) {
						aExposureInfoArr.entries[camera].setValue(AppContext.toUnsigned(buffer[dataOffset + 4]),
								AppContext.bytesToInt(buffer[dataOffset + 5], buffer[dataOffset + 6], buffer[dataOffset + 7], (byte) 0));
						return;
					}
					break;
				}
				// All other lengths use the standard five-byte layout. A zero flag here also
				// clears the camera's exposure info.
				aExposure.supportFlags[camera] = flag;
				if (flag == 0) {
					aExposure.clear(camera);
					aExposureInfoArr.clear(camera);
					return;
				}
				aExposure.statusBytes[camera] = buffer[dataOffset + 4];
				aExposure.lockBytes[camera] = buffer[dataOffset + 5];
				aExposure.controlBytes[camera] = buffer[dataOffset + 6];
				aExposure.modeBytes[camera] = buffer[dataOffset + 7];
				aExposure.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 6:
				// Same five-byte layout as brightness.
				aIrisControl.supportFlags[camera] = flag;
				if (flag == 0) {
					aIrisControl.clear(camera);
					return;
				}
				aIrisControl.statusBytes[camera] = buffer[dataOffset + 4];
				aIrisControl.lockBytes[camera] = buffer[dataOffset + 5];
				aIrisControl.controlBytes[camera] = buffer[dataOffset + 6];
				aIrisControl.modeBytes[camera] = buffer[dataOffset + 7];
				aIrisControl.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 7:
				// Same five-byte layout as brightness.
				aGain.supportFlags[camera] = flag;
				if (flag == 0) {
					aGain.clear(camera);
					return;
				}
				aGain.statusBytes[camera] = buffer[dataOffset + 4];
				aGain.lockBytes[camera] = buffer[dataOffset + 5];
				aGain.controlBytes[camera] = buffer[dataOffset + 6];
				aGain.modeBytes[camera] = buffer[dataOffset + 7];
				aGain.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 8:
				// Same five-byte layout as brightness.
				aMirror.supportFlags[camera] = flag;
				if (flag == 0) {
					aMirror.clear(camera);
					return;
				}
				aMirror.statusBytes[camera] = buffer[dataOffset + 4];
				aMirror.lockBytes[camera] = buffer[dataOffset + 5];
				aMirror.controlBytes[camera] = buffer[dataOffset + 6];
				aMirror.modeBytes[camera] = buffer[dataOffset + 7];
				aMirror.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 9:
				// Same five-byte layout as brightness.
				aWhiteBalance.supportFlags[camera] = flag;
				if (flag == 0) {
					aWhiteBalance.clear(camera);
					return;
				}
				aWhiteBalance.statusBytes[camera] = buffer[dataOffset + 4];
				aWhiteBalance.lockBytes[camera] = buffer[dataOffset + 5];
				aWhiteBalance.controlBytes[camera] = buffer[dataOffset + 6];
				aWhiteBalance.modeBytes[camera] = buffer[dataOffset + 7];
				aWhiteBalance.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 10:
				// Any nonzero flag marks audio as installed. The PTZ block below needs the flag to
				// be exactly 1 and at least 10 bytes.
				aOverallAudioInstall.flags[camera] = flag != 0;
				aOverallPaQuality.bytes[camera] = buffer[dataOffset + 4];
				if (flag == 1 && ML >= 10) {
					// This method only ever sets this flag to true; a later reply without the PTZ
					// block leaves it as it was.
					aIsPtzSupport.flags[camera] = true;
					aPtzCurrentValue.bytes[camera] = buffer[dataOffset + 5];
					aPtzTourChannels.bytes[camera] = buffer[dataOffset + 6];
					// The arithmetic shift keeps the sign. 0x06 gives 3, but 0x80 gives -64.
					aLprType.bytes[camera] = (byte) (buffer[dataOffset + 7] >> 1);
					// single-bit mask to level
					switch (buffer[dataOffset + 8]) {
					// For example, a byte of 0x08 gives 3 and 0x40 gives 0. A zero byte, a byte
					// with several bits set or 0x80 leaves the earlier speed in place.
					case 1:
						aPtzTourSpeeds.bytes[camera] = 6;
						break;
					case 2:
						aPtzTourSpeeds.bytes[camera] = 5;
						break;
					case 4:
						aPtzTourSpeeds.bytes[camera] = 4;
						break;
					case 8:
						aPtzTourSpeeds.bytes[camera] = 3;
						break;
					case 16:
						aPtzTourSpeeds.bytes[camera] = 2;
						break;
					case 32:
						aPtzTourSpeeds.bytes[camera] = 1;
						break;
					case 64:
						aPtzTourSpeeds.bytes[camera] = 0;
						break;
					default:
						break;
					}
					aPtzTourDelays.bytes[camera] = buffer[dataOffset + 9];
					return;
				}
				break;
			case 11: {
				// Frame rate skips the status byte: only the lock, control, mode and extra bytes
				// at +5..+8 are stored.
				aFrameRate.supportFlags[camera] = flag;
				if (flag == 0) {
					aFrameRate.clear(camera);
					return;
				}
				aFrameRate.lockBytes[camera] = buffer[dataOffset + 5];
				aFrameRate.controlBytes[camera] = buffer[dataOffset + 6];
				aFrameRate.modeBytes[camera] = buffer[dataOffset + 7];
				aFrameRate.extraBytes[camera] = buffer[dataOffset + 8];
				int bit = 0;
				// Eight bytes at +9..+16 unpack into 64 schedule flags. Flag i*8+j takes
				// getBit(byte i, j), so byte +10, bit 3 lands at index 11. aHasCamSettings is only
				// ever set true here.
				if (ML >= 17) {
					aHasCamSettings.value = true;
					for (int i = 0; i < 8; i++) {
						for (int j = 0; j < 8; j++) {
							aScheduledArmDaily[camera].flags[bit++] = AppContext.getBit(buffer[dataOffset + 9 + i], j) != 0;
						}
					}
				}
				return;
			}
			case 12:
				// Image size keeps only its support flag; a nonzero flag ends the case without
				// reading anything more.
				aImageSizeFlags.supportFlags[camera] = flag;
				if (flag == 0) {
					aImageSizeFlags.clear(camera);
					return;
				}
				break;
			case 13:
				// Same five-byte layout as brightness.
				aFlickness.supportFlags[camera] = flag;
				if (flag == 0) {
					aFlickness.clear(camera);
					return;
				}
				aFlickness.statusBytes[camera] = buffer[dataOffset + 4];
				aFlickness.lockBytes[camera] = buffer[dataOffset + 5];
				aFlickness.controlBytes[camera] = buffer[dataOffset + 6];
				aFlickness.modeBytes[camera] = buffer[dataOffset + 7];
				aFlickness.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 14:
				// Same five-byte layout as brightness.
				aDayNight.supportFlags[camera] = flag;
				if (flag == 0) {
					aDayNight.clear(camera);
					return;
				}
				aDayNight.statusBytes[camera] = buffer[dataOffset + 4];
				aDayNight.lockBytes[camera] = buffer[dataOffset + 5];
				aDayNight.controlBytes[camera] = buffer[dataOffset + 6];
				aDayNight.modeBytes[camera] = buffer[dataOffset + 7];
				aDayNight.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 20:
				// Same five-byte layout as brightness.
				aDigitalZoom.supportFlags[camera] = flag;
				if (flag == 0) {
					aDigitalZoom.clear(camera);
					return;
				}
				aDigitalZoom.statusBytes[camera] = buffer[dataOffset + 4];
				aDigitalZoom.lockBytes[camera] = buffer[dataOffset + 5];
				aDigitalZoom.controlBytes[camera] = buffer[dataOffset + 6];
				aDigitalZoom.modeBytes[camera] = buffer[dataOffset + 7];
				aDigitalZoom.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 21:
				// Same five-byte layout as brightness.
				aSenceUp.supportFlags[camera] = flag;
				if (flag == 0) {
					aSenceUp.clear(camera);
					return;
				}
				aSenceUp.statusBytes[camera] = buffer[dataOffset + 4];
				aSenceUp.lockBytes[camera] = buffer[dataOffset + 5];
				aSenceUp.controlBytes[camera] = buffer[dataOffset + 6];
				aSenceUp.modeBytes[camera] = buffer[dataOffset + 7];
				aSenceUp.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 22:
				// Same five-byte layout as brightness.
				aIrisSensitivity.supportFlags[camera] = flag;
				if (flag == 0) {
					aIrisSensitivity.clear(camera);
					return;
				}
				aIrisSensitivity.statusBytes[camera] = buffer[dataOffset + 4];
				aIrisSensitivity.lockBytes[camera] = buffer[dataOffset + 5];
				aIrisSensitivity.controlBytes[camera] = buffer[dataOffset + 6];
				aIrisSensitivity.modeBytes[camera] = buffer[dataOffset + 7];
				aIrisSensitivity.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 23:
				// Each mask is a 9-byte record starting at +6: enabled byte, then x, y, width and
				// height of two bytes each. The x and y values are read with the scale arguments
				// 640 and 480. Mask 1 takes up +15..+23.
				if (flag == 1 && ML > 5) {
					// a reply replaces the camera's masks (a Reload reads them again)
					aAreaBlocks.entries[camera].reset();
					aAreaBlocks.entries[camera].enabled = buffer[dataOffset + 4] == 1;
					aAreaBlocks.entries[camera].count = buffer[dataOffset + 5];
					// The count is a signed byte, so a value of 0x80 or more runs the loop zero
					// times and leaves the camera with no masks.
					for (int i = 0; i < aAreaBlocks.entries[camera].count; i++) {
						aAreaBlocks.entries[camera].addEnabled(buffer[dataOffset + (i * 9 + 6)] == 1);
						aAreaBlocks.entries[camera].addPoint(new Point2D.Float(AppContext.readScaled(buffer, dataOffset + (i * 9 + 7), 2, 640),
								AppContext.readScaled(buffer, dataOffset + (i * 9 + 9), 2, 480)));
						aAreaBlocks.entries[camera].addWidth(AppContext.readNumber(buffer, dataOffset + (i * 9 + 11), 2));
						aAreaBlocks.entries[camera].addHeight(AppContext.readNumber(buffer, dataOffset + (i * 9 + 13), 2));
					}
					return;
				}
				break;
			case 24: {
				// Builds a fresh camera-connection record from one reply and then compares it with
				// the one held for this camera.
				final SettingsRecord record = new SettingsRecord();
				record.typeCode = buffer[dataOffset + 3];
				record.subTypeCode = buffer[dataOffset + 4];
				record.label = AppContext.readString(buffer, dataOffset + 5, 8, "");
				record.ip1 = buffer[dataOffset + 13];
				record.ip2 = buffer[dataOffset + 14];
				record.ip3 = buffer[dataOffset + 15];
				record.ip4 = buffer[dataOffset + 16];
				record.port = AppContext.toShort(buffer[dataOffset + 17], buffer[dataOffset + 18]);
				// The low nibble holds the security mode and the high nibble the camera type, so
				// 0x63 gives mode 3 and type 6. The mask after the shift removes the copied sign
				// bits.
				record.securityMode = (byte) (buffer[dataOffset + 19] & 0xf);
				record.cameraType = (byte) (buffer[dataOffset + 19] >> 4 & 0xf);
				// The connection status at +72 is read whatever the length, with no check of its
				// own.
				record.connectionStatus = buffer[dataOffset + 72];
				final byte[] decrypted = new byte[48];
				final byte[] encrypted = Arrays.copyOfRange(buffer, dataOffset + 20, dataOffset + 20 + 48);
				final DeviceSettings settings = host.getDeviceSettings();
				final DeviceState state = host.getDeviceState();
				// the credentials arrive encrypted with the device key
				final CryptoHelper cipher = new CryptoHelper();
				// A new helper is keyed from the device state for each reply. setKey must come
				// before decrypt.
				cipher.setKey(state.cipherKey);
				cipher.decrypt(encrypted, 0, encrypted.length, decrypted, 0);
				// The user name is decrypted bytes 0..18 and the password bytes 20..47; byte 19 is
				// used by neither.
				final byte[] userBytes = Arrays.copyOfRange(decrypted, 0, 19);
				final byte[] passwordBytes = Arrays.copyOfRange(decrypted, 20, 48);
				final String password = new String(passwordBytes);
				final String userName = new String(userBytes);
				// Both strings use the platform's default charset. trim strips the NUL padding
				// along with spaces, since every char up to U+0020 counts as whitespace.
				record.password = password.trim();
				record.userName = userName.trim();
				if (settings.cameraCount.isChannelSet(65639)) {
					// The address is 50 bytes at +73..+122. A reply of 205 or more bytes adds 78
					// more from +127..+204.
					final byte[] addressBytes = Arrays.copyOfRange(buffer, dataOffset + 73, dataOffset + 123);
					String address = AppContext.readString(addressBytes, 0, addressBytes.length, "");
					if (ML >= 205) {
						final byte[] addressTail = Arrays.copyOfRange(buffer, dataOffset + 127, dataOffset + 205);
						address = AppContext.readString(addressBytes, 0, addressBytes.length, "") + AppContext.readString(addressTail, 0, addressTail.length, "");
					}
					record.url = address.trim();
				}
				if (settings.cameraCount.isChannelSet(65645)) {
					record.serviceType = buffer[dataOffset + 123];
				}
				// && binds tighter than ||, so this tests three pairs: flag 65645 with type 6,
				// flag 65647 with type 7, and flag 65649 with type 8.
				if (settings.cameraCount.isChannelSet(65645) && record.cameraType == 6 || settings.cameraCount.isChannelSet(65647) && record.cameraType == 7
						|| settings.cameraCount.isChannelSet(65649) && record.cameraType == 8) {
					record.firstSlot = buffer[dataOffset + 124];
					record.viewIndex = buffer[dataOffset + 125];
				}
				if (ML >= 127) {
					record.modelSubType = buffer[dataOffset + 126];
				}
				// The primary blocks notify only when the content really changed. The alternate
				// blocks are overwritten and notified on every reply.
				if (!aSettingBlocks.blocks[camera].equalsContent(record)) {
					aSettingBlocks.blocks[camera].copyFrom(record);
					aSettingBlocks.notifyChanged();
				}
				aSettingBlocksAlt.blocks[camera].copyFrom(record);
				aSettingBlocksAlt.notifyChanged();
				return;
			}
			case 25:
				aVaryFocalLength.supportFlags[camera] = flag;
				if (flag == 0) {
					aVaryFocalLength.clear(camera);
					return;
				}
				aVaryFocalLength.statusBytes[camera] = buffer[dataOffset + 4];
				aVaryFocalLength.lockBytes[camera] = buffer[dataOffset + 5];
				aVaryFocalLength.controlBytes[camera] = buffer[dataOffset + 6];
				aVaryFocalLength.modeBytes[camera] = buffer[dataOffset + 7];
				aVaryFocalLength.extraBytes[camera] = buffer[dataOffset + 8];
				return;
			case 26:
				// The recalibrate value is a single setting, not indexed by camera.
				aVarifocalRecalibrate.setValue(buffer[dataOffset + 4]);
				return;
			case 28: {
				final boolean enabled = buffer[dataOffset + 3] == 1;
				aHdResolutionSupport.flags[camera] = enabled;
				if (!enabled) {
					return;
				}
				final byte count = buffer[dataOffset + 4];
				// Each camera owns 22 slots in one flat array, so camera 2 uses indexes 44..65.
				final int base = camera * 22;
				aHdResolutionCount.bytes[camera] = count;
				// The slots are cleared only when the count is positive. A zero count is stored
				// but leaves the earlier flags unchanged.
				if (count > 0) {
					for (int i = 0; i < 22; i++) {
						aResolutionSupportArr.flags[base + i] = false;
					}
					for (int i = 0; i < count; i++) {
						final byte channel = buffer[dataOffset + 5 + i];
						// Listed indexes outside 0..21 are skipped instead of spilling into the
						// next camera's slots.
						if (channel >= 0 && channel < 22) {
							aResolutionSupportArr.flags[base + channel] = true;
						}
					}
				}
				return;
			}
			case 29: {
				// Shares the HD support flag with feature 28. A disabled reply stores false there
				// and keeps the old current value.
				final boolean enabled = buffer[dataOffset + 3] == 1;
				aHdResolutionSupport.flags[camera] = enabled;
				if (!enabled) {
					return;
				}
				final byte hour = buffer[dataOffset + 4];
				aCurrentHdResolution.bytes[camera] = hour;
				return;
			}
			case 30: {
				final boolean enabled = buffer[dataOffset + 3] == 1;
				aSoftwareRestartSupport.flags[camera] = enabled;
				return;
			}
			case 36:
				// Two encodings, chosen by length: exactly 8 bytes gives a 4-byte number, and 12
				// or more gives an 8-byte long. A zero flag stores 0. With flag 1 and any other
				// length, the old value stays.
				if (camera >= 0 && camera < aRecordResolution.values.length) {
					if (buffer[dataOffset + 3] == 1) {
						if (ML == 8) {
							aRecordResolution.values[camera] = AppContext.readNumber(buffer, dataOffset + 4, 4);
							break;
						}
						if (ML >= 12) {
							aRecordResolution.values[camera] = AppContext.readLong(buffer, dataOffset + 4, 8);
							break;
						}
					} else {
						aRecordResolution.values[camera] = 0L;
					}
					return;
				}
				break;
			case 41: {
				// Any nonzero byte at +3 counts as enabled. The camera index is checked against
				// the collection's size, not only against 32.
				final boolean enabled = buffer[dataOffset + 3] != 0;
				if (camera >= 0 && camera < aOnvifEnable.items.length) {
					final NestedState state = aOnvifEnable.get(camera);
					state.active = enabled;
					// A new BooleanValue is made for every reply, so listeners holding the old
					// target do not see it change.
					state.target = new BooleanValue();
					((BooleanValue) state.target).value = buffer[dataOffset + 4] != 0;
					aOnvifEnable.notifyChanged();
				}
				return;
			}
			case 42: {
				aWdr.supportFlags[camera] = flag;
				if (flag == 0) {
					aWdr.clear(camera);
					return;
				}
				aWdr.statusBytes[camera] = buffer[dataOffset + 4];
				aWdr.modeBytes[camera] = buffer[dataOffset + 7];
				final DeviceSettings settings = host.getDeviceSettings();
				settings.enabledArray[camera] = buffer[dataOffset + 9] == 1;
				if (settings.enabledArray[camera]) {
					aWdr.lockBytes[camera] = buffer[dataOffset + 5];
					aWdr.controlBytes[camera] = buffer[dataOffset + 6];
					aWdr.extraBytes[camera] = buffer[dataOffset + 8];
					return;
				}
				break;
			}
			case 43:
			case 44:
			case 45: {
				// The target collection is the element at subType - 43 in the Collection's
				// iteration order, so feature 44 uses the second one. A zero flag marks the state
				// inactive and keeps its old target.
				final ItemCollectionRecord collection = (ItemCollectionRecord) aOnvifResolutions.toArray()[subType - 43];
				final NestedState state = collection.get(camera);
				if (flag != 0) {
					state.active = true;
					state.target = new RectEntry();
					((RectEntry) state.target).first = AppContext.readNumber(buffer, dataOffset + 4, 4);
					((RectEntry) state.target).second = AppContext.readNumber(buffer, dataOffset + 8, 4);
					((RectEntry) state.target).third = AppContext.readNumber(buffer, dataOffset + 12, 4);
					return;
				}
				state.active = false;
				return;
			}
			case 46:
			case 47:
			case 48: {
				// Same scheme as 43..45, picking from aOnvifCodecs at subType - 46 and reading
				// three 4-byte numbers.
				final ItemCollectionRecord collection = (ItemCollectionRecord) aOnvifCodecs.toArray()[subType - 46];
				final NestedState state = collection.get(camera);
				if (flag != 0) {
					state.active = true;
					state.target = new RectEntry();
					((RectEntry) state.target).first = AppContext.readNumber(buffer, dataOffset + 4, 4);
					((RectEntry) state.target).second = AppContext.readNumber(buffer, dataOffset + 8, 4);
					((RectEntry) state.target).third = AppContext.readNumber(buffer, dataOffset + 12, 4);
					return;
				}
				state.active = false;
				return;
			}
			case 49:
			case 50:
			case 51: {
				// Same scheme, picking from aOnvifBitrates at subType - 49, but with four 4-byte
				// numbers at +4..+19.
				final ItemCollectionRecord collection = (ItemCollectionRecord) aOnvifBitrates.toArray()[subType - 49];
				final NestedState state = collection.get(camera);
				if (flag != 0) {
					state.active = true;
					state.target = new IntQuad();
					((IntQuad) state.target).first = AppContext.readNumber(buffer, dataOffset + 4, 4);
					((IntQuad) state.target).second = AppContext.readNumber(buffer, dataOffset + 8, 4);
					((IntQuad) state.target).third = AppContext.readNumber(buffer, dataOffset + 12, 4);
					((IntQuad) state.target).fourth = AppContext.readNumber(buffer, dataOffset + 16, 4);
					return;
				}
				state.active = false;
				return;
			}
			case 52:
			case 53:
			case 54: {
				// Same scheme, picking from aOnvifFrameRates at subType - 52. The four values are
				// single signed bytes at +4..+7.
				final ItemCollectionRecord collection = (ItemCollectionRecord) aOnvifFrameRates.toArray()[subType - 52];
				final NestedState state = collection.get(camera);
				if (flag != 0) {
					state.active = true;
					state.target = new IntQuad();
					((IntQuad) state.target).first = buffer[dataOffset + 4];
					((IntQuad) state.target).second = buffer[dataOffset + 5];
					((IntQuad) state.target).third = buffer[dataOffset + 6];
					((IntQuad) state.target).fourth = buffer[dataOffset + 7];
					return;
				}
				state.active = false;
				return;
			}
			case 55:
				// The RTP forward record is a single object, so the camera index is not used for
				// it.
				aRtpForward.enabled = flag != 0;
				aRtpForward.selected = buffer[dataOffset + 4] != 0;
				// Any reply longer than 4 bytes reads the two addresses and both 2-byte values,
				// which reach up to +16.
				if (ML > 4) {
					aRtpForward.name = AppContext.toIpAddress(buffer[dataOffset + 5], buffer[dataOffset + 6], buffer[dataOffset + 7], buffer[dataOffset + 8]);
					aRtpForward.summary = AppContext.toIpAddress(buffer[dataOffset + 9], buffer[dataOffset + 10], buffer[dataOffset + 11], buffer[dataOffset + 12]);
					aRtpForward.startValue = AppContext.readNumber(buffer, dataOffset + 13, 2);
					aRtpForward.endValue = AppContext.readNumber(buffer, dataOffset + 15, 2);
					return;
				}
				break;
			case 56:
				if (ML == 4) {
					log.logMessage("Feature ID:56, ML=4, camera num:" + camera);
				}
				// Marks the feature supported on any reply. The inverted byte is stored as 1 when
				// +4 is zero and 0 otherwise.
				aCameraSwitch.supported = true;
				aCameraSwitch.states.bytes[camera] = flag;
				aCameraSwitch.inverted.bytes[camera] = buffer[dataOffset + 4] != 0 ? (byte) 0 : (byte) 1;
				aCameraSwitch.sensitivity.bytes[camera] = buffer[dataOffset + 5];
				aCameraSwitch.level.bytes[camera] = buffer[dataOffset + 6];
				aCameraSwitch.threshold.bytes[camera] = buffer[dataOffset + 7];
				aCameraSwitch.duration.bytes[camera] = buffer[dataOffset + 8];
				aCameraSwitch.interval.bytes[camera] = buffer[dataOffset + 9];
				return;
			case 58:
				// The registration text is a 251-byte field starting at +4.
				aCamRegList.names[camera] = AppContext.readString(buffer, dataOffset + 4, 251, "");
				aCamRegList.notifyChanged();
				return;
			case 59:
				aInstallMode.supportFlags[camera] = flag;
				if (flag == 0) {
					aInstallMode.clear(camera);
					return;
				}
				aInstallMode.statusBytes[camera] = buffer[dataOffset + 4];
				return;
			case 60:
				if (ML >= 11) {
					// Seven limits sit at +4..+10. Three of them also become the maximum sizes of
					// the camera's intrusion-area, missing-object and line-crossing lists.
					aMaxIntrusionAreas.bytes[camera] = buffer[dataOffset + 4];
					aMaxIntrusionPoints.bytes[camera] = buffer[dataOffset + 5];
					aMinIntrusionPoints.bytes[camera] = buffer[dataOffset + 6];
					aMaxMissingObjectAreas.bytes[camera] = buffer[dataOffset + 7];
					aMaxMissingObjectPoints.bytes[camera] = buffer[dataOffset + 8];
					aMinMissingObjectPoints.bytes[camera] = buffer[dataOffset + 9];
					aMaxLineCrossing.bytes[camera] = buffer[dataOffset + 10];
					System.out.println("Rpkt 60 .setMaxNumOfIntrusionArea(" + aMaxIntrusionAreas.bytes[camera] + ")");
					aIntrusionLists.itemLists[camera].setMaxCount(aMaxIntrusionAreas.bytes[camera]);
					aIntrusionLists.altItemLists[camera].setMaxCount(aMaxMissingObjectAreas.bytes[camera]);
					aLineCrossingArr.slots[camera].setMaxCount(aMaxLineCrossing.bytes[camera]);
					return;
				}
				break;
			case 61:
				if (ML >= 6) {
					final Polyline area = new Polyline();
					// Each point is 4 bytes from +6: x at +6+4i and y at +8+4i, both scaled
					// against 10000. The text at +38 leaves room for at most 8 points before it.
					final byte areaIndex = buffer[dataOffset + 4];
					final byte pointCount = buffer[dataOffset + 5];
					for (int i = 0; i < pointCount; i++) {
						area.addPoint(new Point2D.Float(AppContext.readScaled(buffer, dataOffset + ((i << 2) + 6), 2, 10000),
								AppContext.readScaled(buffer, dataOffset + ((i << 2) + 8), 2, 10000)));
					}
					area.setClosed(pointCount > 0);
					area.setSeparator(AppContext.readString(buffer, dataOffset + 38, 32, ""));
					// Replaces the area at the index from +4 instead of appending, so a Reload
					// overwrites the earlier shapes in place.
					aIntrusionLists.itemLists[camera].getItems().set(areaIndex, area);
					System.out.println("Rpkt 61 cam_num:" + buffer[dataOffset + 2] + ", areaIdx:" + areaIndex
							+ " setIntrusionAreaInfoToList");
					return;
				}
				break;
			case 62:
				if (ML >= 6) {
					final Polyline line = new Polyline();
					// Unlike feature 61, the shape is appended, so every reply adds one more
					// missing-object area. The index byte at +4 is not read.
					final byte pointCount = buffer[dataOffset + 5];
					for (int i = 0; i < pointCount; i++) {
						line.addPoint(new Point2D.Float(AppContext.readScaled(buffer, dataOffset + ((i << 2) + 6), 2, 10000),
								AppContext.readScaled(buffer, dataOffset + ((i << 2) + 8), 2, 10000)));
					}
					line.setClosed(pointCount > 0);
					if (ML >= 71) {
						line.setStyle(buffer[dataOffset + 70]);
					}
					aIntrusionLists.altItemLists[camera].add(line);
					return;
				}
				break;
			case 63:
				if (ML >= 6) {
					final Link link = new Link();
					// A line has two points per count, starting at +7 after the direction byte at
					// +6. With a count of 1 the points are +7..+10 and +11..+14.
					for (int i = 0; i < buffer[dataOffset + 5] * 2; i++) {
						link.addPoint(new Point2D.Float(AppContext.readScaled(buffer, dataOffset + ((i << 2) + 7), 2, 10000),
								AppContext.readScaled(buffer, dataOffset + ((i << 2) + 9), 2, 10000)));
					}
					if (ML >= 7) {
						// The direction byte is an ordinal of LinkDirection. A negative value or
						// one past the end throws.
						link.setDirection(LinkDirection.values()[buffer[dataOffset + 6]]);
					}
					aLineCrossingArr.slots[camera].getItems().set(buffer[dataOffset + 4], link);
					return;
				}
				break;
			case 64:
				if (ML >= 15) {
					// Three object classes (static, human, vehicle, bike) use support/enabled
					// pairs that are true only for byte 1. The human, vehicle and bike pairs each
					// add a sensitivity byte.
					aObjStaticSupport.flags[camera] = buffer[dataOffset + 4] == 1;
					aObjStaticEnabled.flags[camera] = buffer[dataOffset + 5] == 1;
					aObjHumanSupport.flags[camera] = buffer[dataOffset + 6] == 1;
					aObjHumanEnabled.flags[camera] = buffer[dataOffset + 7] == 1;
					aObjHumanSensitivity.bytes[camera] = buffer[dataOffset + 8];
					aObjVehicleSupport.flags[camera] = buffer[dataOffset + 9] == 1;
					aObjVehicleEnabled.flags[camera] = buffer[dataOffset + 10] == 1;
					aObjVehicleSensitivity.bytes[camera] = buffer[dataOffset + 11];
					aObjBikeSupport.flags[camera] = buffer[dataOffset + 12] == 1;
					aObjBikeEnabled.flags[camera] = buffer[dataOffset + 13] == 1;
					aObjBikeSensitivity.bytes[camera] = buffer[dataOffset + 14];
					return;
				}
				break;
			case 65:
				aFaceDetectionSupport.flags[camera] = flag == 1;
				if (flag == 1 && ML >= 6) {
					aFaceDetectionType.bytes[camera] = buffer[dataOffset + 4];
					aFaceSimilarity.bytes[camera] = buffer[dataOffset + 5];
					return;
				}
				break;
			case 66:
				// The support flag is stored for any reply. The length blocks are checked from
				// longest to shortest and are independent, so a 20-byte reply fills only the base
				// block from +4..+19.
				aIntrusionAdvanceSupport.flags[camera] = flag == 1;
				if (flag == 1) {
					if (ML >= 26) {
						aAllObjectsSupport.flags[camera] = buffer[dataOffset + 24] == 1;
						aAllObjectsEnabled.flags[camera] = buffer[dataOffset + 25] == 1;
					}
					if (ML >= 24) {
						aBackgroundInterferenceMask.bytes[camera] = buffer[dataOffset + 22];
						aBackgroundInterference.bytes[camera] = buffer[dataOffset + 23];
					}
					if (ML >= 22) {
						aIntrusionSensitivitySupport.flags[camera] = buffer[dataOffset + 20] == 1;
						aIntrusionSensitivity.bytes[camera] = buffer[dataOffset + 21];
					}
					if (ML >= 20) {
						aIntrusionDelaySupport.flags[camera] = buffer[dataOffset + 4] == 1;
						aIntrusionDelayTime.bytes[camera] = buffer[dataOffset + 5];
						aIntrusionStaticSupport.flags[camera] = buffer[dataOffset + 6] == 1;
						aIntrusionStaticEnabled.flags[camera] = buffer[dataOffset + 7] == 1;
						aIntrusionHumanSupport.flags[camera] = buffer[dataOffset + 8] == 1;
						aIntrusionHumanEnabled.flags[camera] = buffer[dataOffset + 9] == 1;
						aIntrusionHumanMinWidth.bytes[camera] = buffer[dataOffset + 10];
						aIntrusionHumanMinHeight.bytes[camera] = buffer[dataOffset + 11];
						aIntrusionVehicleSupport.flags[camera] = buffer[dataOffset + 12] == 1;
						aIntrusionVehicleEnabled.flags[camera] = buffer[dataOffset + 13] == 1;
						aIntrusionVehicleMinWidth.bytes[camera] = buffer[dataOffset + 14];
						aIntrusionVehicleMinHeight.bytes[camera] = buffer[dataOffset + 15];
						aIntrusionBikeSupport.flags[camera] = buffer[dataOffset + 16] == 1;
						aIntrusionBikeEnabled.flags[camera] = buffer[dataOffset + 17] == 1;
						aIntrusionBikeMinWidth.bytes[camera] = buffer[dataOffset + 18];
						aIntrusionBikeMinHeight.bytes[camera] = buffer[dataOffset + 19];
						return;
					}
				}
				break;
			case 67:
				// Only bit 0 of the support flag gates this feature. The record kind is an ordinal
				// at +6, and an out-of-range kind throws.
				if (AppContext.getBit(flag, 0) == 1) {
					final RecordKind kind = RecordKind.values()[buffer[dataOffset + 6]];
					System.out.println("LPR R packet, camId = " + camera + ", isSupport = " + flag + ", subType = " + kind
							+ ", ml = " + ML);
					if (kind == RecordKind.AreaInfo) {
						if (ML >= 11) {
							// Area limits: maximum area count at +7, maximum and minimum point
							// counts at +8 and +9.
							aLprSettings.entries[camera].setMaxAreaCount(buffer[dataOffset + 7]);
							aLprSettings.entries[camera].setMaxPointCount(buffer[dataOffset + 8]);
							aLprSettings.entries[camera].setMinPointCount(buffer[dataOffset + 9]);
							DrawMode.values();
							System.out.println("LPR R packet, MaxNumOfLicensePlateRecognitionArea = "
									+ buffer[dataOffset + 7] + ", MaxNumOfPointsInLicensePlateRecognitionArea = "
									+ buffer[dataOffset + 8] + ", MinNumOfPointsInLicensePlateRecognitionArea = "
									+ buffer[dataOffset + 9] + ", LicensePlateRecognitionAreaDrawingMethod = "
									+ DrawMode.values()[buffer[dataOffset + 10]]);
						}
					} else if (kind == RecordKind.AreaSetting) {
						if (ML >= 9) {
							// The area is two points, each coordinate two bytes scaled against
							// 10000 from +9..+16. It counts as closed when the byte at +8 is
							// positive.
							final Polyline area = new Polyline();
							final byte enabled = buffer[dataOffset + 8];
							final float p1X = AppContext.readScaled(buffer, dataOffset + 9, 2, 10000);
							final float p1Y = AppContext.readScaled(buffer, dataOffset + 11, 2, 10000);
							final float p2X = AppContext.readScaled(buffer, dataOffset + 13, 2, 10000);
							final float p2Y = AppContext.readScaled(buffer, dataOffset + 15, 2, 10000);
							System.out.println("LPR R packet, p1X = " + p1X + ", p1Y = " + p1Y + ", p2X = " + p2X
									+ ", p2Y = " + p2Y);
							area.addPoint(new Point2D.Float(p1X, p1Y));
							area.addPoint(new Point2D.Float(p2X, p2Y));
							area.setClosed(enabled > 0);
							aLprSettings.entries[camera].setArea(area);
						}
					} else if (kind == RecordKind.AdvanceInfo && ML >= 45) {
						// Bits 2 to 5 of the support flag say which advanced settings the camera
						// accepts.
						final boolean triggerTypeSupported = AppContext.getBit(flag, 2) == 1;
						final boolean minAreaSupported = AppContext.getBit(flag, 3) == 1;
						final boolean maxAreaSupported = AppContext.getBit(flag, 4) == 1;
						final boolean listUploadSupported = AppContext.getBit(flag, 5) == 1;
						aLprSettings.entries[camera].setTriggerTypeSupported(triggerTypeSupported);
						aLprSettings.entries[camera].setMinPlateAreaSupported(minAreaSupported);
						aLprSettings.entries[camera].setMaxPlateAreaSupported(maxAreaSupported);
						aLprSettings.entries[camera].setListUploadSupported(listUploadSupported);
						final ListScope triggerType = ListScope.values()[buffer[dataOffset + 7]];
						aLprSettings.entries[camera].setTriggerType(triggerType);
						final byte minPlateArea = buffer[dataOffset + 8];
						final byte maxPlateArea = buffer[dataOffset + 9];
						aLprSettings.entries[camera].setMinPlateArea(minPlateArea);
						aLprSettings.entries[camera].setMaxPlateArea(maxPlateArea);
						final String listUpdateTime = AppContext.readString(buffer, dataOffset + 10, 32, "");
						aLprSettings.entries[camera].setListUpdateTime(listUpdateTime);
						final boolean ddEnabled = buffer[dataOffset + 42] == 1;
						final byte ddPeriod = buffer[dataOffset + 43];
						aLprSettings.entries[camera].setDuplicateDetectionEnabled(ddEnabled);
						aLprSettings.entries[camera].setDuplicateDetectionPeriod(ddPeriod);
						final boolean ccfEnabled = buffer[dataOffset + 44] == 1;
						// The CCF duration is the two bytes at +45 and +46.
						final int ccfDuration = AppContext.toShort(buffer[dataOffset + 45], buffer[dataOffset + 46]);
						aLprSettings.entries[camera].setCcfEnabled(ccfEnabled);
						aLprSettings.entries[camera].setCcfDuration(ccfDuration);
						System.out.println("LPR R packet, isSuppLPRTriggerTypeSetting = " + triggerTypeSupported
								+ ", isSuppLPRMinPlateAreaSetting = " + minAreaSupported + ", isSuppLPRMaxPlateAreaSetting = "
								+ maxAreaSupported + ", isSuppLPRListUpload = " + listUploadSupported + ", lprTriggerType = " + triggerType
								+ ", minPlateArea = " + minPlateArea + ", maxPlateArea = " + maxPlateArea + ", lprListUpdateTime = "
								+ listUpdateTime + ", enable DD= " + ddEnabled + ", DD Period=" + ddPeriod + ", enable CCF= " + ccfEnabled
								+ ", CCF Duration=" + ccfDuration);
					}
					// Notifies for every kind once bit 0 is set, even when a length check skipped
					// the fields.
					aLprSettings.notifyChanged();
					return;
				}
				break;
			case 68:
				// Only the status at +4 and mode at +5 are stored; a zero flag clears the camera.
				aVaInfoDisplayMode.supportFlags[camera] = flag;
				if (flag == 0) {
					aVaInfoDisplayMode.clear(camera);
					return;
				}
				aVaInfoDisplayMode.statusBytes[camera] = buffer[dataOffset + 4];
				aVaInfoDisplayMode.modeBytes[camera] = buffer[dataOffset + 5];
				return;
			case 69:
				// Stores the support flag and status without clearing on a zero flag, and does not
				// return early.
				aAdvanceAudioSource.supportFlags[camera] = flag;
				aAdvanceAudioSource.statusBytes[camera] = buffer[dataOffset + 4];
				break;
			default:
				break;
			}
		}
	}

	public final void parseShortText(final StringSetting aText) {
		final int ML = getLength();
		// Six characters at +1..+6, read from a reply of at least 6 bytes.
		if (ML >= 6) {
			aText.setValue(AppContext.readString(buffer, dataOffset + 1, 6, ""));
		}
	}

	public final void parseShortText2(final StringSetting aText) {
		final int ML = getLength();
		// Same layout as parseShortText.
		if (ML >= 6) {
			aText.setValue(AppContext.readString(buffer, dataOffset + 1, 6, ""));
		}
	}

	public final void parseCameraNames(final IntSetting aMDAC, final EntryMapRecord aDevice, final BooleanArrayRecord aImpl) {
		final int ML = getLength();
		// A reply of 80 or more bytes holds one group keyed by +1. Its total count at +2 goes
		// straight into aMDAC. The raw key bytes are copied from +4 to fill group.key, and a
		// 50-byte label follows from +20.
		if (ML >= 80) {
			final TokenEntry group = new TokenEntry();

			final byte key = buffer[dataOffset + 1];
			aMDAC.value = buffer[dataOffset + 2];
			group.level = buffer[dataOffset + 3];
			System.arraycopy(buffer, dataOffset + 4, group.key, 0, group.key.length);
			group.label = AppContext.readString(buffer, dataOffset + 20, 50, "");
			aDevice.entries.put((int) key, group);
			// The code string is built from the raw key bytes with the platform's default charset.
			final String aCode = new String(group.key);
			final String[]  C = DeviceState.CODES_AP_AS;
			final String[]  X = DeviceState.CODES_AG;
			final String[]  F = DeviceState.CODES_AA_AD;
			// index of the first prefix table that matches the code, or -1
			int aSpec = -1;
			// The three prefix tables are tried in order, and the first match wins. A code
			// matching both the first and the second table marks only flag 0.
			search: {
				for (String prefix : C) {
					if (aCode.startsWith(prefix)) {
						aSpec = 0;
						break search;
					}
				}
				for (String prefix : X) {
					if (aCode.startsWith(prefix)) {
						aSpec = 1;
						break search;
					}
				}
				for (String prefix : F) {
					if (aCode.startsWith(prefix)) {
						aSpec = 2;
						break search;
					}
				}
			}
			if (aSpec >= 0 && aSpec < aImpl.flags.length) {
				aImpl.flags[aSpec] = true;
			}
			// Notifies when the key equals the count itself, not count - 1. With a count of 3, key
			// 3 triggers it.
			if (key == aMDAC.value) {
				aMDAC.notifyChanged();
				aDevice.notifyChanged();
			}
		}
		// A 3-byte reply is an empty list: the count drops to 0 and both holders are notified.
		if (ML == 3) {
			aMDAC.value = 0;
			aMDAC.notifyChanged();
			aDevice.notifyChanged();
		}
	}

	public final void parseTwoTexts(final StringSetting aText1, final StringSetting aText2) {
		final int ML = getLength();
		if (ML >= 26) {
			// Five characters at +1 and fifteen at +12; bytes +6..+11 are skipped.
			aText1.setValue(AppContext.readString(buffer, dataOffset + 1, 5, ""));
			aText2.setValue(AppContext.readString(buffer, dataOffset + 12, 15, ""));
		}
	}

	public final void parseVtcId(final StringSetting aText, final ByteSetting aMDNS2) {
		final int ML = getLength();
		// The defaults give "VTC00000" whenever the reply has fewer than 5 bytes.
		int numSc = 0;
		String basePrefix = "VTC";
		if (ML >= 5) {
			// A 16-bit little-endian number from +3 (low) and +4 (high). A 12-byte reply replaces
			// it with a 32-bit little-endian number from +8..+11.
			numSc = AppContext.toUnsigned(buffer[dataOffset + 3]) | AppContext.toUnsigned(buffer[dataOffset + 4]) << 8;
		}
		if (ML >= 8) {
			basePrefix = AppContext.readString(buffer, dataOffset + 5, 3, "");
		}
		if (ML >= 12) {
			numSc = AppContext.toUnsigned(buffer[dataOffset + 8]) | AppContext.toUnsigned(buffer[dataOffset + 9]) << 8 | AppContext.toUnsigned(buffer[dataOffset + 10]) << 16 | AppContext.toUnsigned(buffer[dataOffset + 11]) << 24;
		}

		// Zero-padded to five digits: 42 gives "VTC00042". Numbers over 99999 print in full, and a
		// 32-bit value with its top bit set prints with a minus sign.
		aText.setValue(basePrefix + String.format("%05d", Integer.valueOf(numSc)));

		// aMDNS2 may be null. Otherwise it becomes 1 only for the prefix "RAS" in any case.
		if (aMDNS2 != null) {
			if (basePrefix.equalsIgnoreCase("RAS")) {
				aMDNS2.setValue((byte) 1);
			} else {
				aMDNS2.setValue((byte) 0);
			}
		}
	}

	public final void parseSwitchState(final BooleanRecord aFlag) {
		final int ML = getLength();
		// Any nonzero byte counts as true.
		if (ML >= 2) {
			aFlag.setValue(buffer[dataOffset + 1] != 0);
		}
	}

	public final void parseActiveState(final BooleanRecord aFlag) {
		final int ML = getLength();
		// Any nonzero byte counts as true.
		if (ML >= 2) {
			aFlag.setValue(buffer[dataOffset + 1] != 0);
		}
	}

	public final void parseThreeFlags(final BooleanRecord aFlag1, final BooleanRecord aFlag2, final BooleanRecord aFlag3) {
		final int ML = getLength();
		// Three nonzero-means-true flags at +1..+3.
		if (ML >= 4) {
			final boolean first = buffer[dataOffset + 1] != 0;
			final boolean second = buffer[dataOffset + 2] != 0;
			final boolean third = buffer[dataOffset + 3] != 0;
			aFlag1.setValue(first);
			aFlag2.setValue(second);
			aFlag3.setValue(third);
		}
	}

	public final void parseFlagWithModes(final BooleanRecord aFlag, final ByteSetting aMode, final ByteSetting aLevel, final BooleanRecord aOption) {
		final int ML = getLength();
		if (ML >= 3) {
			aFlag.setValue(buffer[dataOffset + 1] != 0);
			aMode.setValue(buffer[dataOffset + 2]);
			if (ML >= 4) {
				// The level is assigned directly, but aLevel is notified at the end even when the
				// reply was too short to set it.
				aLevel.value = buffer[dataOffset + 3];
			}
			if (ML >= 5) {
				aOption.setValue(buffer[dataOffset + 4] != 0);
			}
		}
		aLevel.notifyChanged();
	}

	public final void parseChannelData(final ChannelSet aChannels) {
		final int ML = getLength();
		if (ML >= 5) {
			final byte channel = buffer[dataOffset + 1];
			// A big-endian 16-bit length: 0x01 then 0x2C gives 300 data bytes from +5.
			final int length = (buffer[dataOffset + 2] & 0xff) << 8 | buffer[dataOffset + 3] & 0xff;
			// The byte at +4, less one, is passed as the second key.
			aChannels.put(channel, (byte) (buffer[dataOffset + 4] - 1), buffer, dataOffset + 5, length);
			aChannels.notifyChanged();
		}
	}

	public final void parseByteList(final ByteArrayState aTarget) {
		final int ML = getLength();
		// No length check: the count is taken as ML - 1 and passed on as it stands.
		final int count = ML - 1;
		aTarget.loadBytes(buffer, dataOffset + 1, count, 0);
	}

	public final void parseLeadingByte(final ByteSetting aValue) {
		final int ML = getLength();
		final int count = ML - 1;
		// A count of at least 1 means ML is at least 2, which covers the byte at +1.
		if (count >= 1) {
			aValue.setValue(buffer[dataOffset + 1]);
		}
	}

	public final void parseByteValue(final ByteSetting aValue) {
		final int ML = getLength();
		if (ML >= 2) {
			aValue.setValue(buffer[dataOffset + 1]);
		}
	}

	public final void parseNameAndCode(final StringSetting aName, final IntSetting aLength, final StringSetting aCode) {
		final int ML = getLength();
		if (ML >= 11) {
			// The short form is a 10-character name at +1, a 10-character code at +11, and a
			// length of 10.
			aName.setValue(AppContext.readString(buffer, dataOffset + 1, 10, ""));
			aCode.setValue(AppContext.readString(buffer, dataOffset + 11, 10, ""));
			aLength.setValue(10);
			// An 81-byte reply replaces the name with 50 characters from +31 and reports 50.
			// Listeners may see the length go to 10 and then to 50.
			if (ML >= 81) {
				aLength.setValue(50);
				aName.setValue(AppContext.readString(buffer, dataOffset + 31, 50, ""));
			}
		}
	}

	/*
	 * Sets 10-character strings
	 */
	public final void parseNameList(final NameArrayRecord aDeviceNames, final int aDeviceIndex, final boolean aSpinner) {
		final DeviceSettings settings = host.getDeviceSettings();
		// Arrays shorter than 32 are left alone, and nothing is notified.
		if (aDeviceNames.names.length < 32) { return; }

		// One channel flag in the device settings turns off name loading entirely, though the
		// notify below still runs.
		if (!settings.cameraCount.isChannelSet(589907)) {
			final int ML = getLength();
			String[] names = aDeviceNames.names;
			int numSc = 0;

			if (ML >= 11) {
				// Each name is 10 bytes, so a 161-byte reply gives 16 names. Device page n starts
				// at slot n * 16, so page 1 fills slots 16..31.
				numSc = (ML - 1) / 10;
				int ofs = dataOffset + 1;
				for (int i = 0; i < numSc; i++) {
					if (settings.cameraCount.isChannelSet(589906)) {
						names[i + (aDeviceIndex << 4)] = AppContext.readEncodedString(buffer, ofs, 10, "Cam " + ((i + (aDeviceIndex << 4)) + 1));
					} else {
						names[i + (aDeviceIndex << 4)] = AppContext.readString(buffer, ofs, 10, "Cam " + ((i + (aDeviceIndex << 4)) + 1));
					}
					ofs += 10;
				}
			}
			// Only page 0 blanks the slots past the names it received: 4 names clear slots 4..31.
			if (aDeviceIndex == 0) {
				for (int i = numSc; i < 32; i++) {
					names[i] = "";
				}
			}
		}

		// aSpinner decides whether this reply notifies.
		if (aSpinner) {
			aDeviceNames.notifyChanged();
		}
	}

	/*
	 * 49, 58 or 81 bytes long.
	 */
	public final void parseByteTables(final PageFlagsRecord aDevStatus, final PageFlagsRecord aRecStatus, final PageFlagsRecord aAlmStatus, final PageFlagsRecord aVideoLoss) {
		final int ML = getLength();
		// The tables lie back to back, each one entry per status byte: table k starts at +1 + k *
		// count.
		final int count = aDevStatus.statusBytes.length;
		int ofs = 1 + dataOffset;
		// The 49-byte form carries three tables. It also sets fixed modes (0x40, 0x50, 0x40), lock
		// 127 and control 0 for every index.
		if (ML == 49) {
			for (int i = 0; i < count; i++) {
				aDevStatus.statusBytes[i] = buffer[ofs];
				aRecStatus.statusBytes[i] = buffer[ofs + count];
				aAlmStatus.statusBytes[i] = buffer[ofs + (count << 1)];
				aDevStatus.modeBytes[i] = 0x40;
				aRecStatus.modeBytes[i] = 0x50;
				aAlmStatus.modeBytes[i] = 0x40;
				aDevStatus.lockBytes[i] = 127;
				aRecStatus.lockBytes[i] = 127;
				aAlmStatus.lockBytes[i] = 127;
				aDevStatus.controlBytes[i] = 0;
				aRecStatus.controlBytes[i] = 0;
				aAlmStatus.controlBytes[i] = 0;
				ofs++;
			}
		}
		// The 81-byte form adds a fourth table, video loss, which gets mode 0, lock 127 and
		// control 1.
		if (ML == 81) {
			for (int i = 0; i < count; i++) {
				aDevStatus.statusBytes[i] = buffer[ofs];
				aRecStatus.statusBytes[i] = buffer[ofs + count];
				aAlmStatus.statusBytes[i] = buffer[ofs + (count << 1)];
				aVideoLoss.statusBytes[i] = buffer[ofs + count * 3];
				aDevStatus.modeBytes[i] = 0x40;
				aRecStatus.modeBytes[i] = 0x50;
				aAlmStatus.modeBytes[i] = 0x40;
				aVideoLoss.modeBytes[i] = 0;
				aDevStatus.lockBytes[i] = 127;
				aRecStatus.lockBytes[i] = 127;
				aAlmStatus.lockBytes[i] = 127;
				aVideoLoss.lockBytes[i] = 127;
				aDevStatus.controlBytes[i] = 0;
				aRecStatus.controlBytes[i] = 0;
				aAlmStatus.controlBytes[i] = 0;
				aVideoLoss.controlBytes[i] = 1;
				ofs++;
			}
		}
		// The 58-byte form carries three tables. The nine bytes at +49..+57 give control, lock and
		// mode for each table, and each applies to every index.
		if (ML == 58) {
			for (int i = 0; i < count; i++) {
				aDevStatus.statusBytes[i] = buffer[ofs];
				aRecStatus.statusBytes[i] = buffer[ofs + count];
				aAlmStatus.statusBytes[i] = buffer[ofs + (count << 1)];
				ofs++;
			}
			for (int i = 0; i < count; i++) {
				aDevStatus.controlBytes[i] = buffer[49 + dataOffset];
				aDevStatus.lockBytes[i] = buffer[50 + dataOffset];
				aDevStatus.modeBytes[i] = buffer[51 + dataOffset];
				aRecStatus.controlBytes[i] = buffer[52 + dataOffset];
				aRecStatus.lockBytes[i] = buffer[53 + dataOffset];
				aRecStatus.modeBytes[i] = buffer[54 + dataOffset];
				aAlmStatus.controlBytes[i] = buffer[55 + dataOffset];
				aAlmStatus.lockBytes[i] = buffer[56 + dataOffset];
				aAlmStatus.modeBytes[i] = buffer[57 + dataOffset];
			}
		}
		// All four holders are notified whatever the length, including aVideoLoss when no table of
		// its own arrived.
		aDevStatus.notifyChanged();
		aRecStatus.notifyChanged();
		aAlmStatus.notifyChanged();
		aVideoLoss.notifyChanged();
	}

	public final void parseFirstByte(final PageFlagsRecord aBitVector) {
		final int ML = getLength();
		// Only index 0 is touched. The wire order is status, control, lock, mode, and a 2- to
		// 4-byte reply carries only the status.
		if (ML >= 5) {
			aBitVector.statusBytes[0] = buffer[dataOffset + 1];
			aBitVector.controlBytes[0] = buffer[dataOffset + 2];
			aBitVector.lockBytes[0] = buffer[dataOffset + 3];
			aBitVector.modeBytes[0] = buffer[dataOffset + 4];
		} else if (ML >= 2) {
			aBitVector.statusBytes[0] = buffer[dataOffset + 1];
		}
		aBitVector.notifyChanged();
	}

	public final void parseFlagsAndBytes(final ByteArrayState aFlags, final BooleanArrayRecord aB1, final ByteArrayState aIP1, final ByteArrayState aIP2, final ByteArrayState aIP3) {
		// Arrays shorter than 32 drop the reply without notifying.
		if (aFlags.bytes.length < 32 || aB1.flags.length < 32) {
			return;
		}
		final byte[] B0 = aFlags.bytes;
		final boolean[] B1 = aB1.flags;
		final byte[] I1 = aIP1.bytes;
		final byte[] I2 = aIP2.bytes;
		final byte[] I3 = aIP3.bytes;

		final int ML = getLength();
		host.getDeviceSettings();
		// One read position moves through all the blocks, so each block relies on the earlier ones
		// having been read.
		int ofs = 1 + dataOffset;

		if (ML >= 9) {
			for (int i = 0; i < 4; i++) {
				B0[i] = buffer[ofs++];
				// In each pair, the flag is true when its byte is zero.
				B1[i] = buffer[ofs++] == 0;
			}
		}
		if (ML >= 13) {
			for (int i = 0; i < 4; i++) {
				I1[i] = buffer[ofs++];
			}
			aIP1.notifyChanged();
		} else {
			// Without the four bytes at +9..+12, the first four entries of aIP1 are set to 0xFF.
			for (int i = 0; i < 4; i++) {
				I1[i] = (byte) 0xff;
			}
			aIP1.notifyChanged();
		}

		// Bytes +13..+48 hold twelve byte/flag/aIP1 triples for indexes 4..15. Sixteen aIP2 bytes
		// follow at +49..+64.
		if (ML >= 65) {
			for (int i = 0; i < 12; i++) {
				B0[i + 4] = buffer[ofs++];
				B1[i + 4] = buffer[ofs++] == 0;
				I1[i + 4] = buffer[ofs++];
			}
			for (int i = 0; i < 16; i++) {
				I2[i] = buffer[ofs++];
			}
			aIP2.notifyChanged();
		}

		// Sixteen aIP3 bytes at +65..+80.
		if (ML >= 81) {
			for (int i = 0; i < 16; i++) {
				I3[i] = buffer[ofs++];
			}
			aIP3.notifyChanged();
		}
		aFlags.notifyChanged();
		aB1.notifyChanged();
	}

	public final void parseSwNames(final NameArrayRecord aSwitchNames, final int aCount) {
		if (aSwitchNames.names.length < 32) {
			return;
		}

		final int ML = getLength();
		String[] B = aSwitchNames.names;
		int numSc = 0;

		byte aPage = 0;
		// An optional page byte at +161 moves the names by 16 slots per page; 160 bytes of names
		// come before it.
		if (ML >= 162) {
			aPage = buffer[dataOffset + 161];
		}

		if (ML >= 11) {
			numSc = (ML - 1) / 10;
			int j = 1 + dataOffset;
			for (int i = 0; i < numSc; i++) {
				// The page byte is signed, so a page of 0x80 or more gives a negative slot and
				// stops the loop.
				final int slot = i + (aPage << 4);
				if (slot < 0 || slot >= B.length) {
					break;
				}
				B[slot] = AppContext.readString(buffer, j, 10, "sw " + (slot + 1));
				j += 10;
			}
		}
		// With fewer than 32 switches, slots are blanked from numSc to 31 and the list notifies on
		// every reply. Otherwise only a page 1 reply notifies.
		if (aCount < 32) {
			for (int i = numSc; i < 32; i++) {
				B[i] = "";
			}
			aSwitchNames.notifyChanged();
			return;
		}
		if (aPage == 1) {
			aSwitchNames.notifyChanged();
		}
	}

	public final void parseDetection(final FlagState aDetection) {
		final int ML = getLength();
		if (ML >= 8) {
			aDetection.enabled = (buffer[dataOffset + 1] != 0);
			// primary is bit 0 of +2. secondary is bit 1 of the options byte, and active means any
			// option bit is set.
			aDetection.primary = ((buffer[dataOffset + 2] & 1) != 0);
			final byte options = buffer[dataOffset + 3];
			aDetection.secondary = ((options >> 1 & 1) != 0);
			aDetection.active = (options != 0);
			aDetection.alarm = buffer[dataOffset + 4] != 0;
			aDetection.mode = buffer[dataOffset + 5];
			aDetection.notify = (buffer[dataOffset + 6] != 0);
			aDetection.count = AppContext.toUnsigned(buffer[dataOffset + 7]);
		}
		// Any reply under 12 bytes resets the extended fields to false and 0, even one too short
		// for the main block.
		if (ML >= 12) {
			aDetection.extended = (buffer[dataOffset + 10] != 0);
			aDetection.extendedMode = buffer[dataOffset + 11];
		} else {
			aDetection.extended = false;
			aDetection.extendedMode = 0;
		}
		aDetection.notifyChanged();
	}

	public final void parseStatusFlags(final FlagItem aFlag) {
		final int ML = getLength();
		// Five fields from +1..+5; the count is read unsigned. The holder is notified whatever the
		// length.
		if (ML >= 6) {
			aFlag.enabled = buffer[dataOffset + 1] != 0;
			aFlag.type = buffer[dataOffset + 2];
			aFlag.subtype = buffer[dataOffset + 3];
			aFlag.locked = buffer[dataOffset + 4] != 0;
			aFlag.count = AppContext.toUnsigned(buffer[dataOffset + 5]);
		}
		aFlag.notifyChanged();
	}

	/*
	 * Reads ML-1 bytes from a response
	 */
	public final void parseByteRange(final ByteArrayState aTarget) {
		final int ML = getLength();
		final byte[] B = aTarget.bytes;
		if (ML >= 1) {
			int ofs = 1 + dataOffset;
			for (int i = 0; i < B.length; i++) {
				// Copies the smaller of ML - 1 and the array length. Entries past the reply's data
				// keep their old values, and a 1-byte reply copies nothing but still notifies.
				if (i < ML - 1) {
					B[i] = buffer[ofs++];
				}
			}
			aTarget.notifyChanged();
		}
	}

	public final void parseBoolC(final BooleanRecord aCompletion) {
		final int ML = getLength();
		// Any nonzero byte counts as true.
		if (ML >= 2) {
			aCompletion.setValue(buffer[dataOffset + 1] != 0);
		}
	}

	public final void parseTripleBytes(final ByteArrayState aMDS, final ByteArrayState aMPT, final ByteArrayState aMDGG) {
		final int ML = getLength();
		if (ML >= 5) {
			for (int i = 0; i < 4; i++) {
				aMDS.bytes[i] = buffer[dataOffset + 1 + i];
				// A reply of 7 or more bytes copies the same two bytes (+5 and +6) into all four
				// entries of aMPT and aMDGG. Only aMDS is notified.
				if (ML >= 7) {
					aMPT.bytes[i] = buffer[dataOffset + 5];
					aMDGG.bytes[i] = buffer[dataOffset + 6];
				}
			}
			aMDS.notifyChanged();
		}
	}

	public final void parseTriBytes(final ByteArrayState aMDS) {
		final int ML = getLength();
		// Three bytes at +1..+3, with no notify.
		if (ML >= 4) {
			for (int i = 0; i < 3; i++) {
				aMDS.bytes[i] = buffer[dataOffset + 1 + i];
			}
		}
	}

	public final void parseSchedule(final StatusRecord aStatus, final BooleanRecord aScheduleFlag) {
		final int ML = getLength();
		// The flag is cleared first and set again only by a reply of 10 or more bytes. The blocks
		// are read from longest to shortest.
		aScheduleFlag.value = false;
		if (ML >= 18) {
			// Eight payload bytes from +10..+17. This method only ever sets enabled to true.
			aStatus.payload[0] = buffer[dataOffset + 10];
			aStatus.payload[1] = buffer[dataOffset + 11];
			aStatus.payload[2] = buffer[dataOffset + 12];
			aStatus.payload[3] = buffer[dataOffset + 13];
			aStatus.payload[4] = buffer[dataOffset + 14];
			aStatus.payload[5] = buffer[dataOffset + 15];
			aStatus.payload[6] = buffer[dataOffset + 16];
			aStatus.payload[7] = buffer[dataOffset + 17];
			aStatus.enabled = true;
		}
		if (ML >= 10) {
			aStatus.quality = buffer[dataOffset + 5];
			aStatus.priority = buffer[dataOffset + 6];
			aStatus.pageNo = buffer[dataOffset + 7];
			aStatus.reserved = buffer[dataOffset + 8];
			aStatus.extra = buffer[dataOffset + 9];
			aScheduleFlag.value = true;
		}
		// Only replies of 5 or more bytes notify; shorter ones leave aStatus untouched with the
		// flag cleared.
		if (ML >= 5) {
			aStatus.mode = buffer[dataOffset + 1];
			aStatus.channel = buffer[dataOffset + 2];
			aStatus.group = buffer[dataOffset + 3];
			aStatus.region = buffer[dataOffset + 4];
			aStatus.notifyChanged();
		}
	}

	public final void parseByteE(final ByteSetting k) {
		final int ml = getLength();
		// A single byte at +1.
		if (ml >= 2) {
			k.setValue(buffer[dataOffset + 1]);
		}
	}

	public final void parseByteF(final ByteSetting k) {
		final int ml = getLength();
		// A single byte at +1, read from a reply of at least 1 byte.
		if (ml >= 1) {
			k.setValue(buffer[dataOffset + 1]);
		}
	}

	// Fills bits 0..15 from two bytes.
	private static void setLowBits(final boolean[] fA, final byte fB, final byte fC) {
		// Index i takes bit i of fB for 0..7 and bit i - 8 of fC for 8..15, so the array must hold
		// at least 16 entries.
		for (int i = 0; i < 8; i++) {
			fA[i] = (AppContext.getBit(fB, i)) != 0;
		}
		for (int i = 8; i < 16; i++) {
			fA[i] = (AppContext.getBit(fC, i - 8)) != 0;
		}
	}

	// Fills bits 16 and up from two bytes.
	private static void setHighBits(final boolean[] fA, final byte fB, final byte fC) {
		// Index 16..23 takes bits of fB, and 24 up to the array's end takes bits of fC. An array
		// shorter than 24 entries throws.
		for (int i = 16; i < 24; i++) {
			fA[i] = (AppContext.getBit(fB, i - 16)) != 0;
		}
		for (int i = 24; i < fA.length; i++) {
			fA[i] = (AppContext.getBit(fC, i - 24)) != 0;
		}
	}

	public final void parseBitMaps(final BooleanArrayRecord aChannels, final BooleanArrayRecord aMotion, final BooleanArrayRecord aAlarm, final BooleanArrayRecord aRecLoss, final BooleanArrayRecord aTimer,
			final BooleanArrayRecord aMobility, final ByteArrayState aRecState, final BooleanArrayRecord aAudio) {
		// Unpacks up to 32 channel bitmaps. The blocks are read from the longest reply form down,
		// so one long reply fills both halves. Bytes +15..+22 and +33..+40 are not read.
		final int ML = getLength();
		if (ML >= 49) {
			// One bit per channel from +45 onward: channel i is bit i % 8 of byte +45 + i / 8.
			// Replies under 49 bytes mark every channel as true.
			for (int i = 0; i < aAudio.flags.length; i++) {
				aAudio.flags[i] = (AppContext.getBit(buffer[dataOffset + 45 + i / 8], (i % 8))) != 0;
			}
		} else {
			for (int i = 0; i < aAudio.flags.length; i++) {
				aAudio.flags[i] = true;
			}
		}

		// The upper halves (channels 16..31) come in byte pairs from +23..+32 and +41..+44. This
		// block notifies nothing itself, but a reply this long also runs every block below, and
		// those notify.
		if (ML >= 45) {
			final byte m0 = buffer[dataOffset + 23];
			final byte m1 = buffer[dataOffset + 24];
			final byte m2 = buffer[dataOffset + 25];
			final byte m3 = buffer[dataOffset + 26];
			final byte a0 = buffer[dataOffset + 27];
			final byte a1 = buffer[dataOffset + 28];
			final byte n0 = buffer[dataOffset + 29];
			final byte n1 = buffer[dataOffset + 30];
			final byte r1 = buffer[dataOffset + 31];
			final byte r2 = buffer[dataOffset + 32];
			final byte u1 = buffer[dataOffset + 41];
			final byte u2 = buffer[dataOffset + 42];
			final byte rec7 = buffer[dataOffset + 43];
			final byte rec8 = buffer[dataOffset + 44];

			setHighBits(aTimer.flags, a0, a1);
			setHighBits(aMobility.flags, n0, n1);
			setHighBits(aAlarm.flags, m0, m1);
			setHighBits(aRecLoss.flags, m2, m3);
			final byte[] st = aRecState.bytes;
			for (int k = 16; k < 24; k++) {
				st[k] = AppContext.getBit(r1, k - 16);
			}
			for (int k = 24; k < st.length; k++) {
				st[k] = AppContext.getBit(r2, k - 24);
			}
			setHighBits(aChannels.flags, u1, u2);
			setHighBits(aMotion.flags, rec7, rec8);
		}

		// Timer and mobility low halves come from +9..+12 and record state from +13..+14. Record
		// state stores the 0/1 value getBit returns, not a boolean.
		if (ML >= 15) {
			final byte w1 = buffer[dataOffset + 9];
			final byte w2 = buffer[dataOffset + 10];
			final byte w3 = buffer[dataOffset + 11];
			final byte w4 = buffer[dataOffset + 12];
			final byte t1 = buffer[dataOffset + 13];
			final byte t2 = buffer[dataOffset + 14];
			setLowBits(aTimer.flags, w1, w2);
			setLowBits(aMobility.flags, w3, w4);
			final byte[] st = aRecState.bytes;
			for (int k = 0; k < 8; k++) {
				st[k] = AppContext.getBit(t1, k);
			}
			for (int k = 8; k < 16; k++) {
				st[k] = AppContext.getBit(t2, k - 8);
			}
			aTimer.notifyChanged();
			aMobility.notifyChanged();
			aRecState.notifyChanged();
		}

		// Bits 8..15 of channels and motion come from +3 and +4, and the alarm and record-loss low
		// halves from +5..+8.
		if (ML >= 9) {
			final boolean[] f1 = aChannels.flags;
			final byte x1 = buffer[dataOffset + 3];
			for (int k = 8; k < 16; k++) {
				f1[k] = (AppContext.getBit(x1, k - 8)) != 0;
			}
			final boolean[] f2 = aMotion.flags;
			final byte x2 = buffer[dataOffset + 4];
			for (int k = 8; k < 16; k++) {
				f2[k] = (AppContext.getBit(x2, k - 8)) != 0;
			}
			final byte u3 = buffer[dataOffset + 5];
			final byte u4 = buffer[dataOffset + 6];
			final byte u5 = buffer[dataOffset + 7];
			final byte u6 = buffer[dataOffset + 8];
			setLowBits(aAlarm.flags, u3, u4);
			setLowBits(aRecLoss.flags, u5, u6);
			aAlarm.notifyChanged();
			aRecLoss.notifyChanged();
		}

		// Bits 0..7 of channels and motion come from +1 and +2.
		if (ML >= 3) {
			final boolean[] A = aChannels.flags;
			final byte T = buffer[dataOffset + 1];
			for (int i = 0; i < 8; i++) {
				A[i] = (AppContext.getBit(T, i)) != 0;
			}
			final boolean[] B = aMotion.flags;
			final byte L = buffer[dataOffset + 2];
			for (int i = 0; i < 8; i++) {
				B[i] = (AppContext.getBit(L, i)) != 0;
			}
			aChannels.notifyChanged();
			aMotion.notifyChanged();
		}
	}

	public final void parseEvent(final RecordTable aEventScheduleData, final ByteSetting aBWAT, final ByteSetting aBWAW) {
		final int ML = getLength();
		// No length check. The table keys the reply by +1 and +2 and is given the whole reply from
		// dataOffset, opcode included.
		byte u0 = buffer[dataOffset + 1];
		aEventScheduleData.put(u0, buffer[dataOffset + 2], buffer, dataOffset, ML);
		// Sub-key 3 also notifies aBWAT, and sub-key 2 notifies aBWAW.
		if (u0 == 3) {
			aBWAT.notifyChanged();
		}
		if (u0 == 2) {
			aBWAW.notifyChanged();
		}
		// The table itself decides from its key whether the set is complete.
		if (aEventScheduleData.isComplete(u0)) {
			System.out.println("Event received final");
			aEventScheduleData.notifyChanged();
		}
	}

	public final void parseEventEntry(final EventHandler aStore) {
		final int ML = getLength();

		byte U0 = buffer[dataOffset + 1];
		byte U1 = buffer[dataOffset + 2];
		byte U2 = buffer[dataOffset + 3];

		// Three key bytes from +1..+3. The whole reply, opcode included, goes to the store, and
		// the store decides completeness from the first and third keys.
		aStore.put(U0, U1, U2, buffer, dataOffset, ML);
		if (aStore.isComplete(U0, U2)) {
			aStore.notifyChanged();
		}
	}

	public final void parseChannelEvent(final IndexedRecordMap aStore) {
		final int ML = getLength();
		final byte ui0 = buffer[dataOffset + 1];
		final byte ui1 = buffer[dataOffset + 2];
		// The key joins the two signed bytes with an underscore: 1 and 2 give "1_2", and a
		// negative byte keeps its minus sign. A repeated key replaces the earlier block.
		final String key = "" + ui0 + "_" + ui1;
		final ByteBlock value = new ByteBlock();
		value.load(buffer, dataOffset, ML);

		aStore.entries.put(key, value);
		// Notifies once both parts are at least 3, which makes "3_3" the first key that can do it.
		if (ui0 >= 3 && ui1 >= 3) {
			aStore.notifyChanged();
		}
	}

	public final void parseEventEntry2(final EventTable aEventScheduleData) {
		final int ML = getLength();
		final byte ui1 = buffer[dataOffset + 1];
		// The key is the decimal text of the signed byte at +1.
		final String key = "" + ui1;
		final ByteBlock value = new ByteBlock();
		value.load(buffer, dataOffset, ML);

		aEventScheduleData.blocks.put(key, value);
		if (aEventScheduleData.isComplete(ui1)) {
			aEventScheduleData.notifyChanged();
		}
	}

	public final void parseSettingRowX(final StringSetting aName, final ByteSetting aKeep, final ByteSetting aHM, final ByteSetting aFC, final EventTable aEventScheduleData, final ByteSetting aHI) {
		final int ML = getLength();
		if (ML >= 55) {
			// A 51-character name at +1..+51, then three bytes at +52..+54.
			aName.setValue(AppContext.readString(buffer, dataOffset + 1, 51, ""));
			aKeep.setValue(buffer[dataOffset + 52]);
			aHM.setValue(buffer[dataOffset + 53]);
			aFC.setValue(buffer[dataOffset + 54]);
			// The completeness check at key 10 comes before the optional byte at +55 is stored, so
			// listeners can fire before aHI is updated.
			if (aEventScheduleData.isComplete((byte) 10)) {
				aEventScheduleData.notifyChanged();
			}
			if (ML >= 56) {
				aHI.setValue(buffer[dataOffset + 55]);
			}
		}
	}

	public final byte readByte() {
		final int ML = getLength();
		// Returns 0 for an empty reply, which cannot be told apart from a real zero byte.
		if (ML >= 1) {
			return buffer[dataOffset + 1];
		}
		return 0;
	}

	public final void parseCounter(final IntSetting counter) {
		final int ML = getLength();
		if (ML >= 3) {
			// The byte at +2 widens with its sign; the byte at +1 is not read.
			final byte aKEPAX = buffer[dataOffset + 2];
			counter.setValue(aKEPAX);
		}
	}

	public final void parseTextPair(final EntryMapRecord aStore, final int aCF) {
		final int ML = getLength();
		if (ML >= 13) {
			// Index at +2, a 10-character key at +3..+12, and a value that takes the rest of the
			// reply (empty when ML is 13).
			byte i = buffer[dataOffset + 2];
			final TextPair item = new TextPair();
			item.key = AppContext.readString(buffer, dataOffset + 3, 10, "");
			item.value = AppContext.readString(buffer, dataOffset + 13, ML - 13, "");

			aStore.entries.put((int) i, item);

			// Notifies once the map holds aCF distinct indexes. A repeated index replaces its
			// entry and does not raise the size.
			if (aStore.entries.size() >= aCF) {
				aStore.notifyChanged();
			}
		}
	}

	public final void parseTwoBytes(final ByteSetting aData1, final ByteSetting aData2) {
		final int ML = getLength();
		if (ML >= 3) {
			// Two single bytes from +1 and +2.
			aData1.setValue(buffer[dataOffset + 1]);
			aData2.setValue(buffer[dataOffset + 2]);
		}
	}

	public final void parseNetworkSettings(final ByteArrayState aIp, final IntSetting aPort, final ByteArrayState aMask,
			final ByteArrayState aGateway, final ByteArrayState aDns1, final ByteArrayState aDns2, final ByteSetting aIpMode, final ByteSetting aDnsMode) {
		final int ML = getLength();
		// IP (+1..+4), port (+5..+6), mask, gateway and two DNS addresses (4 bytes each up to
		// +22). Each array is notified as soon as it is filled.
		if (ML >= 23) {
			aIp.bytes[0] = buffer[dataOffset + 1];
			aIp.bytes[1] = buffer[dataOffset + 2];
			aIp.bytes[2] = buffer[dataOffset + 3];
			aIp.bytes[3] = buffer[dataOffset + 4];
			aIp.notifyChanged();
			aPort.setValue(AppContext.toShort(buffer[dataOffset + 5], buffer[dataOffset + 6]));
			aMask.bytes[0] = buffer[dataOffset + 7];
			aMask.bytes[1] = buffer[dataOffset + 8];
			aMask.bytes[2] = buffer[dataOffset + 9];
			aMask.bytes[3] = buffer[dataOffset + 10];
			aMask.notifyChanged();
			aGateway.bytes[0] = buffer[dataOffset + 11];
			aGateway.bytes[1] = buffer[dataOffset + 12];
			aGateway.bytes[2] = buffer[dataOffset + 13];
			aGateway.bytes[3] = buffer[dataOffset + 14];
			aGateway.notifyChanged();
			aDns1.bytes[0] = buffer[dataOffset + 15];
			aDns1.bytes[1] = buffer[dataOffset + 16];
			aDns1.bytes[2] = buffer[dataOffset + 17];
			aDns1.bytes[3] = buffer[dataOffset + 18];
			aDns1.notifyChanged();
			aDns2.bytes[0] = buffer[dataOffset + 19];
			aDns2.bytes[1] = buffer[dataOffset + 20];
			aDns2.bytes[2] = buffer[dataOffset + 21];
			aDns2.bytes[3] = buffer[dataOffset + 22];
			aDns2.notifyChanged();
		}
		// The two mode bytes at +23 and +24 need two more bytes.
		if (ML >= 25) {
			aIpMode.setValue(buffer[dataOffset + 23]);
			aDnsMode.setValue(buffer[dataOffset + 24]);
		}
	}

	public final void parseTimeAccum(final IntSetting aTime, final ByteSetting aCharset) {
		final int ML = getLength();
		if (ML >= 6) {
			// The unsigned 32-bit value is cast to int, so values of 2^31 and above come out
			// negative.
			aTime.setValue((int) AppContext.toUnsignedInt(buffer[dataOffset + 1], buffer[dataOffset + 2], buffer[dataOffset + 3], buffer[dataOffset + 4]));
			aCharset.setValue(buffer[dataOffset + 5]);
		}
	}

	public final void parseDeviceInfo(final EntryMapRecord aData) {
		final int ML = getLength();
		if (ML >= 14) {
			// The entry is keyed by the unsigned byte at +1; bytes +2..+5 are not read. The same
			// index replaces its entry, and every full reply notifies.
			final int index = AppContext.toUnsigned(buffer[dataOffset + 1]);
			final NetworkAddress address = new NetworkAddress();
			address.version = index;
			address.ipAddress[0] = buffer[dataOffset + 6];
			address.ipAddress[1] = buffer[dataOffset + 7];
			address.ipAddress[2] = buffer[dataOffset + 8];
			address.ipAddress[3] = buffer[dataOffset + 9];
			address.subnetMask[0] = buffer[dataOffset + 10];
			address.subnetMask[1] = buffer[dataOffset + 11];
			address.subnetMask[2] = buffer[dataOffset + 12];
			address.subnetMask[3] = buffer[dataOffset + 13];
			aData.entries.put(index, address);
			aData.notifyChanged();
		}
	}

	public final void parseConfigFields(final BooleanRecord aA1, final ByteSetting aA2, final StringSetting aSharing, final StringSetting aPrivate, final StringSetting aAuth, final StringSetting aTitle,
			final StringSetting aAuthUser, final StringSetting aAuthPass) {
		final int ML = getLength();
		// A flag at +1 and a byte at +2, then six strings: two of 8 bytes and four of 16, ending
		// at +82.
		if (ML >= 83) {
			aA1.setValue(buffer[dataOffset + 1] != 0);
			aA2.setValue(buffer[dataOffset + 2]);
			aSharing.setValue(AppContext.readString(buffer, dataOffset + 3, 8, ""));
			aPrivate.setValue(AppContext.readString(buffer, dataOffset + 11, 8, ""));
			aAuth.setValue(AppContext.readString(buffer, dataOffset + 19, 16, ""));
			aTitle.setValue(AppContext.readString(buffer, dataOffset + 35, 16, ""));
			aAuthUser.setValue(AppContext.readString(buffer, dataOffset + 51, 16, ""));
			aAuthPass.setValue(AppContext.readString(buffer, dataOffset + 67, 16, ""));
		}
	}

	public final void parseTextItem(final StringSetting aValue, final ByteSetting count) {
		final int ML = getLength();
		// Six characters at +1 and a count byte at +7.
		if (ML >= 8) {
			aValue.setValue(AppContext.readString(buffer, dataOffset + 1, 6, ""));
			count.setValue(buffer[dataOffset + 7]);
		}
	}

	public final void parseTextRecord(final EntryMapRecord aData) {
		final int ML = getLength();
		if (ML >= 48) {
			final TextItem item = new TextItem();
			item.key = AppContext.readString(buffer, dataOffset + 1, 6, "");
			// The 20 bytes at +7..+26 are read and thrown away; the value is 21 bytes at +27..+47.
			AppContext.readString(buffer, dataOffset + 7, 20, "");
			item.value = AppContext.readString(buffer, dataOffset + 27, 21, "");

			final int len = DeviceSettings.languageCodes.length;
			// The unit is the language name of the first code found anywhere inside the key. If
			// none matches, the unit is not set.
			for (int i = 0; i < len; i++) {
				if (item.key.contains(DeviceSettings.languageCodes[i])) {
					item.unit = DeviceSettings.languageNames[i];
					break;
				}
			}

			aData.entries.put(item.key, item);
			aData.notifyChanged();
		}
	}

	public final void parseDateTime(final IntArrayRecord aDateTime) {
		final int ML = getLength();
		if (ML >= 7) {
			// The first five bytes are stored as signed values.
			aDateTime.values[0] = buffer[dataOffset + 1];
			aDateTime.values[1] = buffer[dataOffset + 2];
			aDateTime.values[2] = buffer[dataOffset + 3];
			aDateTime.values[3] = buffer[dataOffset + 4];
			aDateTime.values[4] = buffer[dataOffset + 5];
			// The sixth byte is an offset from 1900. As a signed byte it covers 1772 to 2027.
			aDateTime.values[5] = buffer[dataOffset + 6] + 1900;
			aDateTime.notifyChanged();
		}
	}

	public final void parseRawPacket(final BooleanRecord aIP, final ByteArrayState outAddress, final StringSetting aProxyEndpoint, final StringSetting aDeviceEndpoint, final StringSetting aDirection) {
		final int ML = getLength();
		if (ML >= 230) {
			// A flag, a 4-byte address, then three strings of 80, 80 and 64 bytes ending at +229.
			aIP.setValue(buffer[dataOffset + 1] != 0);
			System.arraycopy(buffer, dataOffset + 2, outAddress.bytes, 0, 4);
			outAddress.notifyChanged();

			aProxyEndpoint.setValue(AppContext.readString(buffer, dataOffset + 6, 80, ""));
			aDeviceEndpoint.setValue(AppContext.readString(buffer, dataOffset + 86, 80, ""));
			aDirection.setValue(AppContext.readString(buffer, dataOffset + 166, 64, ""));
		}
	}

	public final void parseDualDate(final ByteSetting aKey1, final IntArrayRecord aDate1, final ByteSetting aKey2, final IntArrayRecord aDate2) {
		final int ML = getLength();
		if (ML >= 17) {
			// Two groups of 8 bytes, at +1 and +9: a key byte, five single bytes, then a 2-byte
			// value for slot 5.
			aKey1.setValue(buffer[dataOffset + 1]);
			aDate1.values[0] = buffer[dataOffset + 2];
			aDate1.values[1] = buffer[dataOffset + 3];
			aDate1.values[2] = buffer[dataOffset + 4];
			aDate1.values[3] = buffer[dataOffset + 5];
			aDate1.values[4] = buffer[dataOffset + 6];
			aDate1.values[5] = AppContext.toShort(buffer[dataOffset + 7], buffer[dataOffset + 8]);
			aDate1.notifyChanged();
			aKey2.setValue(buffer[dataOffset + 9]);
			aDate2.values[0] = buffer[dataOffset + 10];
			aDate2.values[1] = buffer[dataOffset + 11];
			aDate2.values[2] = buffer[dataOffset + 12];
			aDate2.values[3] = buffer[dataOffset + 13];
			aDate2.values[4] = buffer[dataOffset + 14];
			aDate2.values[5] = AppContext.toShort(buffer[dataOffset + 15], buffer[dataOffset + 16]);
			aDate2.notifyChanged();
		}
	}

	public final void parseBitmask(final BitmaskRecord index) {
		final int ML = getLength();
		if (ML < 24) {
			return;
		}
		// The id is a signed byte. 0x85 reads as -123, becomes 5 after adding 128, and also
		// becomes the current index. Positive ids leave currentIndex unchanged.
		int channelId = buffer[dataOffset + 1];

		if (channelId >= index.names.length) { return; }
		if (channelId < 0) {
			channelId += 128;
			index.currentIndex = channelId;
		}
		if (channelId >= index.names.length) { return; }

		index.names[channelId] = AppContext.readString(buffer, dataOffset + 2, 16, "");
		// Bits 7 and 6 of +18 are two flags, and its low six bits are valuesI.
		index.flagsF[channelId] = AppContext.getBit(buffer[dataOffset + 18], 7) == 0x01 ? true : false;
		index.flagsG[channelId] = AppContext.getBit(buffer[dataOffset + 18], 6) == 0x01 ? true : false;
		index.valuesI[channelId] = buffer[dataOffset + 18] & 0x3f;
		index.maskA[channelId] = AppContext.toShort(buffer[dataOffset + 19], buffer[dataOffset + 20]);
		index.maskB[channelId] = AppContext.toShort(buffer[dataOffset + 21], buffer[dataOffset + 22]);
		// maskC starts as the one unsigned byte at +23. Longer replies widen it below.
		index.maskC[channelId] = AppContext.toUnsigned(buffer[dataOffset + 23]);
		index.flagsK[channelId] = true;

		if (getLength() >= 25) {
			index.valuesJ[channelId] = buffer[dataOffset + 24] & 0x3F;
		}

		if (getLength() >= 26) {
			// A 26-byte reply makes maskC two bytes, +23 and +25, skipping +24 which holds
			// valuesJ.
			index.maskC[channelId] = AppContext.toShort(buffer[dataOffset + 23], buffer[dataOffset + 25]);
		}

		if (getLength() >= 28) {
			// A 28-byte reply widens maskB to four bytes with +26 and +27.
			index.maskB[channelId] = AppContext.bytesToInt(buffer[dataOffset + 21], buffer[dataOffset + 22], buffer[dataOffset + 26], buffer[dataOffset + 27]);
		}

		if (getLength() >= 30) {
			// A 30-byte reply widens maskC to four bytes with +28 and +29.
			index.maskC[channelId] = AppContext.bytesToInt(buffer[dataOffset + 23], buffer[dataOffset + 25], buffer[dataOffset + 28], buffer[dataOffset + 29]);
		}

		if (getLength() >= 32) {
			index.maskN[channelId] = AppContext.toShort(buffer[dataOffset + 30], buffer[dataOffset + 31]);
		}

		// Only channel 19 notifies, however many channels the array holds.
		if (channelId == 19) {
			index.notifyChanged();
		}
	}

	public final void parseBoolsAndCodes(final BooleanRecord aProgress, final ByteSetting aOKSoFar, final NameArrayRecord aOkCodes, final NameArrayRecord aNGVTypes, final ByteSetting aNGCount,
			final NameArrayRecord aCh, final NameArrayRecord aAddr) {
		final int ML = getLength();
		// Two 64-character codes, two 30-character types and a count, ending at +191.
		if (ML >= 192) {
			aProgress.setValue(buffer[dataOffset + 1] == 0x01);
			aOKSoFar.setValue(buffer[dataOffset + 2]);
			aOkCodes.names[0] = AppContext.readString(buffer, dataOffset + 3, 64, "");
			aOkCodes.names[1] = AppContext.readString(buffer, dataOffset + 67, 64, "");
			aNGVTypes.names[0] = AppContext.readString(buffer, dataOffset + 131, 30, "");
			aNGVTypes.names[1] = AppContext.readString(buffer, dataOffset + 161, 30, "");
			aNGCount.setValue(buffer[dataOffset + 191]);
			aOkCodes.notifyChanged();
			aNGVTypes.notifyChanged();
		}

		// A 252-byte reply adds two 15-character channel names and two addresses. A shorter reply
		// blanks them without notifying.
		if (ML >= 252) {
			aCh.names[0] = AppContext.readString(buffer, dataOffset + 192, 15, "");
			aCh.names[1] = AppContext.readString(buffer, dataOffset + 207, 15, "");
			aAddr.names[0] = AppContext.readString(buffer, dataOffset + 222, 15, "");
			aAddr.names[1] = AppContext.readString(buffer, dataOffset + 237, 15, "");
			aCh.notifyChanged();
			aAddr.notifyChanged();
		} else {
			aCh.names[0] = "";
			aCh.names[1] = "";
			aAddr.names[0] = "";
			aAddr.names[1] = "";
		}
	}

	public final void parseStringPairs(final StringSetting aToken, final StringSetting aSecret, final StringSetting aMAC, final StringSetting aUser, final ByteSetting aPM, final StringSetting aCampaign) {
		final int ML = getLength();
		// Six fields ending at +113: two 16-byte strings, two 32-byte strings, one byte, and a
		// 16-byte string.
		if (ML >= 114) {
			aToken.setValue(AppContext.readString(buffer, dataOffset + 1, 16, ""));
			aSecret.setValue(AppContext.readString(buffer, dataOffset + 17, 16, ""));
			aMAC.setValue(AppContext.readString(buffer, dataOffset + 33, 32, ""));
			aUser.setValue(AppContext.readString(buffer, dataOffset + 65, 32, ""));
			aPM.setValue(buffer[dataOffset + 97]);
			aCampaign.setValue(AppContext.readString(buffer, dataOffset + 98, 16, ""));
		}
	}

	public final void parseSixEntries(final ByteArrayState aBS, final ByteArrayState aBT, final ByteArrayState aBZ, final IntArrayRecord aBR, final ByteArrayState aBD, final ByteArrayState aBU,
			final ByteArrayState aCustom, final ByteArrayState aCE, final BooleanArrayRecord aOptimized) {
		final int ML = getLength();
		if (ML >= 11) {
			final byte i = buffer[dataOffset + 1];
			// The index must fit all nine arrays; otherwise the whole reply is dropped.
			if (i < 0 || i >= aOptimized.flags.length || i >= aBS.bytes.length || i >= aBT.bytes.length || i >= aBZ.bytes.length || i >= aBR.values.length
					|| i >= aBD.bytes.length || i >= aBU.bytes.length || i >= aCustom.bytes.length || i >= aCE.bytes.length) {
				return;
			}
			aOptimized.flags[i] = true;
			aBS.bytes[i] = buffer[dataOffset + 2];
			aBT.bytes[i] = buffer[dataOffset + 3];
			aBZ.bytes[i] = buffer[dataOffset + 4];
			// A 2-byte value at +5..+6.
			final int port = AppContext.toShort(buffer[dataOffset + 5], buffer[dataOffset + 6]);
			aBR.values[i] = port;
			aBD.bytes[i] = buffer[dataOffset + 7];
			aBU.bytes[i] = buffer[dataOffset + 8];
			aCustom.bytes[i] = buffer[dataOffset + 9];
			aCE.bytes[i] = buffer[dataOffset + 10];
			// All eight arrays are notified on every stored reply.
			aBS.notifyChanged();
			aBT.notifyChanged();
			aBZ.notifyChanged();
			aBR.notifyChanged();
			aBD.notifyChanged();
			aBU.notifyChanged();
			aCustom.notifyChanged();
			aCE.notifyChanged();
		}
	}

	public final void parseLowBytes(final PageFlagsRecord aBC) {
		final int ML = getLength();
		if (ML >= 17) {
			// Same layout as parseKeyBytes, but the second block needs only ML >= 33 and no device
			// flag.
			for (int i = 0; i < 16; i++) {
				aBC.statusBytes[i] = buffer[dataOffset + i + 1];
			}
			if (ML >= 33) {
				for (int i = 0; i < aBC.statusBytes.length - 16; i++) {
					aBC.statusBytes[i + 16] = buffer[dataOffset + i + 1 + 16];
				}
			}
		}
		aBC.notifyChanged();
	}

	public final void parseBoolG(final BooleanRecord aFlag) {
		final int ML = getLength();
		if (ML >= 2) {
			// True only for byte 1.
			aFlag.setValue(buffer[dataOffset + 1] == 0x01);
		}
	}

	public final void parseBoolH(final BooleanRecord aFlag) {
		final int ML = getLength();
		if (ML >= 2) {
			// True only for byte 1.
			aFlag.setValue(buffer[dataOffset + 1] == 0x01);
		}
	}

	public final void parseBoolI(final BooleanRecord aFlag) {
		final int ML = getLength();
		if (ML >= 2) {
			// True only for byte 1.
			aFlag.setValue(buffer[dataOffset + 1] == 0x01);
		}
	}

	public final void parseAccumulatedValue(final IntArrayRecord aValues, final IntSetting aCurrent, final IntSetting aTotal) {
		final int ML = getLength();
		if (ML >= 3) {
			final byte index = buffer[dataOffset + 1];
			if (index < 0 || index >= aValues.values.length) {
				return;
			}
			// Values are read unsigned and added to a running total that the caller must reset.
			// Values 10 then 20 leave aTotal and aCurrent at 30, and a repeated index is added
			// again.
			aValues.values[index] = buffer[dataOffset + 2] & 0xff;
			aTotal.value += buffer[dataOffset + 2] & 0xff;
			aCurrent.value = aTotal.value;
			// Index 6 notifies, so the replies are expected in order up to that index.
			if (index == 6) {
				aValues.notifyChanged();
			}
		}
	}

	// [4E] reply: the channel and whether it has schedule entries, each read with one [4F]; the last
	// channel ends the list.
	public final void parseScheduleChannel(final ByteArrayState aChannels, final IntSetting aCount) {
		if (getLength() >= 3) {
			// The channel is read unsigned, so channels 128..255 are usable as indexes.
			final int ch = AppContext.toUnsigned(buffer[dataOffset + 1]);
			aChannels.bytes[ch] = buffer[dataOffset + 2];
			if (buffer[dataOffset + 2] != 0) {
				aCount.value++;
			}
			// Notifies on the last array index; with 16 entries that is channel 15.
			if (ch >= aChannels.bytes.length - 1) {
				aChannels.notifyChanged();
			}
		}
	}

	public final void parseProgramEntries(final ProgramTable aTable, final IntSetting aRemaining) {
		final int ML = getLength();
		if (ML >= 8) {
			// The page byte at +2 is signed, so a page of 0x80 or more gives a negative index and
			// its slots are skipped.
			final byte page = buffer[dataOffset + 2];
			final int first = buffer[dataOffset + 3] & 0xff;
			final int last = buffer[dataOffset + 4] & 0xff;
			// Slots first..last are inclusive, and each takes the same payload. Page 1 with slots
			// 0..2 fills indexes 144..146.
			for (int slot = first; slot < last + 1; slot++) {
				final int index = page * 144 + slot;
				if (index < 0 || index >= aTable.entries.length) {
					continue;
				}
				aTable.entries[index].type = buffer[dataOffset + 1];
				aTable.entries[index].flags = page;
				aTable.entries[index].offset = slot & 0xff;
				aTable.entries[index].slot = slot & 0xff;
				if (ML >= 42) {
					// A reply of 42 or more bytes widens the value to four bytes with +24 and +25.
					// Otherwise only +5..+6 are used.
					aTable.entries[index].value = AppContext.bytesToInt(buffer[dataOffset + 5], buffer[dataOffset + 6], buffer[dataOffset + 24], buffer[dataOffset + 25]);
				} else {
					aTable.entries[index].value = AppContext.toShort(buffer[dataOffset + 5], buffer[dataOffset + 6]);
				}
				aTable.entries[index].extra = buffer[dataOffset + 7];
				// length records the remaining count before this reply's decrement.
				aTable.entries[index].length = aRemaining.value;
				if (ML >= 24) {
					for (int i = 0; i < 16; i++) {
						aTable.entries[index].data[i] = buffer[dataOffset + 8 + i];
					}
				} else {
					// A reply too short for the 16 data bytes fills every data byte with the type
					// byte at +1.
					for (int i = 0; i < 16; i++) {
						aTable.entries[index].data[i] = buffer[dataOffset + 1];
					}
				}
				if (ML >= 42) {
					for (int i = 16; i < 32; i++) {
						aTable.entries[index].data[i] = buffer[dataOffset + 26 + (i - 16)];
					}
				}
			}
			// Counts down once per reply, not per slot, and notifies when it reaches zero. The
			// caller sets the starting count.
			aRemaining.value--;
			if (aRemaining.value == 0) {
				aTable.notifyChanged();
			}
		}
	}

	public final void parseGridCells(final GridCell[] aCells, final ByteSetting aDone) {
		final int ML = getLength();
		if (ML >= 17) {
			final int column = buffer[dataOffset + 1] & 0xff;
			final int row = buffer[dataOffset + 3] & 0xff;
			// Forty cells per row: row 1, column 5 is cell 45. Only cells 0..79 are stored.
			final int cell = row * 40 + column;
			if (cell >= 0 && cell < 80) {
				aCells[cell].exists = buffer[dataOffset + 2];
				aCells[cell].row = buffer[dataOffset + 3];
				aCells[cell].mode = buffer[dataOffset + 4];
				aCells[cell].startDay = buffer[dataOffset + 5];
				aCells[cell].startMonth = buffer[dataOffset + 6];
				aCells[cell].startYearHigh = buffer[dataOffset + 7];
				aCells[cell].startYearLow = buffer[dataOffset + 8];
				aCells[cell].endDay = buffer[dataOffset + 9];
				aCells[cell].endMonth = buffer[dataOffset + 10];
				aCells[cell].endYearHigh = buffer[dataOffset + 11];
				aCells[cell].endYearLow = buffer[dataOffset + 12];
				aCells[cell].startHour = buffer[dataOffset + 13];
				aCells[cell].startMinute = buffer[dataOffset + 14];
				aCells[cell].endHour = buffer[dataOffset + 15];
				aCells[cell].endMinute = buffer[dataOffset + 16];
				// the period's weekdays: the client's own byte after the record
				if (ML >= 18)
					aCells[cell].weekdays = buffer[dataOffset + 17];
			}
			// One channel flag in the device settings decides whether the last cell is 79 or 59.
			// The check runs even for a cell outside the stored range.
			if (host.getDeviceSettings().cameraCount.isChannelSet(589912)) {
				if (cell == 79) {
					aDone.notifyChanged();
					return;
				}
			} else if (cell == 59) {
				aDone.notifyChanged();
			}
		}
	}

	public final void parseTimeSyncServer(final ByteSetting aServer) {
		final int ML = getLength();
		if (ML >= 2) {
			// A single byte at +1.
			aServer.setValue(buffer[dataOffset + 1]);
			System.out.println("InternalTimeSyncServer get: " + aServer.value);
		}
	}

	public final void parseIdAndBytes(final IntSetting aId, final ByteArrayState aBytes, final IntSetting aStatus) {
		final int ML = getLength();
		if (ML >= 2) {
			// The status at +1 is stored for any reply of 2 or more bytes. The id and bytes need
			// 38.
			aStatus.setValue(buffer[dataOffset + 1]);
			if (ML >= 38) {
				// The four id bytes +2..+5 are passed to bytesToInt last byte first. Thirty-two
				// bytes from +6 follow.
				aId.value = AppContext.bytesToInt(buffer[dataOffset + 5], buffer[dataOffset + 4], buffer[dataOffset + 3], buffer[dataOffset + 2]);
				aBytes.loadBytes(buffer, dataOffset + 6, 32, 0);
			}
		}
	}

	public final void parseTimedBytes(final ByteSetting aCount, final IntArrayRecord aPorts, final IntArrayRecord aIds, final IntArrayRecord aTimes, final ByteSetting aProgress, final IntSetting aCur) {
		final int ML = getLength();
		if (ML >= 11) {
			// Entries go to the running index aCur, not to an index sent in the reply. The caller
			// must reset aCur before each list.
			final int index = aCur.value;
			aCount.setValue(buffer[dataOffset + 1]);
			aPorts.values[index] = buffer[dataOffset + 2] & 0xff;
			aIds.values[index] = AppContext.bytesToInt(buffer[dataOffset + 3], buffer[dataOffset + 4], buffer[dataOffset + 5], buffer[dataOffset + 6]);
			aTimes.values[index] = AppContext.bytesToInt(buffer[dataOffset + 7], buffer[dataOffset + 8], buffer[dataOffset + 9], buffer[dataOffset + 10]);
			aCur.value++;
			// The count byte is compared unsigned, so 0xC8 means 200 entries.
			if (aCur.value >= (aCount.value & 0xff)) {
				aProgress.notifyChanged();
			}
		}
	}

	public final void parseStubBytes(final ByteSetting aStub) {
		final int ML = getLength();
		if (ML >= 2) {
			// A single byte at +1.
			aStub.setValue(buffer[dataOffset + 1]);
		}
	}

	public final void parseBoolJ(final BooleanRecord aFlag1, final IntArrayRecord aIInterval, final BooleanRecord aFlag2) {
		final int ML = getLength();
		if (ML >= 2) {
			// The first flag is true only for byte 1.
			aFlag1.setValue(buffer[dataOffset + 1] == 0x01);
		}
		if (ML >= 18) {
			// Bytes +2..+17 fill values 0..15. Byte +18 is the second flag, so the second half
			// starts at +19.
			for (int i = 0; i < 16; i++) {
				aIInterval.values[i] = buffer[dataOffset + (i + 2)];
			}
			// Notifies once per reply: here for 18- to 34-byte replies, or after the second half
			// for longer ones.
			if (ML < 35) {
				aIInterval.notifyChanged();
			}
		}
		if (ML >= 35) {
			for (int i = 16; i < 32; i++) {
				aIInterval.values[i] = buffer[dataOffset + (i + 3)];
			}
			aIInterval.notifyChanged();
		}
		if (ML >= 19) {
			aFlag2.setValue(buffer[dataOffset + 18] == 0x01);
		}
	}

	public final void parseBoolK(final BooleanRecord aFlag) {
		final int ML = getLength();
		// True only for byte 1.
		if (ML >= 2) {
			aFlag.setValue(buffer[dataOffset + 1] == 0x01);
		}
	}

	public final void parseIntTriple(final IntSetting aA, final IntSetting aB, final IntSetting aC) {
		final int ML = getLength();
		if (ML >= 3) {
			// A 2-byte value at +1. B and C are set to -1 first, so a short reply marks them as
			// absent.
			aA.setValue(AppContext.toShort(buffer[dataOffset + 1], buffer[dataOffset + 2]));
			aB.setValue(-1);
			aC.setValue(-1);
			if (ML >= 8) {
				// C is four bytes at +3..+6, and B is the unsigned byte at +7.
				int a0 = AppContext.bytesToInt(buffer[dataOffset + 3], buffer[dataOffset + 4], buffer[dataOffset + 5], buffer[dataOffset + 6]);
				int a1 = AppContext.toUnsigned(buffer[dataOffset + 7]);
				aC.setValue(a0);
				aB.setValue(a1);
			}
		}
	}

	public final void parseBoolL(final BooleanRecord aFlag) {
		final int ML = getLength();
		// True only for byte 1.
		if (ML >= 2) {
			aFlag.setValue(buffer[dataOffset + 1] == 0x01);
		}
	}

	public final void parseBoolM(final BooleanRecord aFlag) {
		final int ML = getLength();
		// True only for byte 1.
		if (ML >= 2) {
			aFlag.setValue(buffer[dataOffset + 1] == 0x01);
		}
	}

	public final void parseBoolN(final BooleanRecord aFlag) {
		final int ML = getLength();
		// True only for byte 1.
		if (ML >= 2) {
			aFlag.setValue(buffer[dataOffset + 1] == 0x01);
		}
	}

	public final void parseHoldings(final BooleanRecord aGet, final StringSetting aSave, final BooleanArrayRecord aChannels, final ByteSetting aDual, final ByteSetting aBoardMode, final BooleanRecord aList,
			final StringSetting aCtrlr, final ByteSetting aKeys, final ByteSetting aUPM, final ByteSetting aDSR, final LongItem aVDMG, final LongItem aVDMGH, final ByteSetting aHDLR) {
		final int ML = getLength();
		// The sub-type at +1 is read before any length check.
		final byte subType = buffer[dataOffset + 1];
		if (subType == 0) {
			if (ML >= 214) {
				aKeys.setValue(buffer[dataOffset + 210]);
				aUPM.setValue(buffer[dataOffset + 211]);
				aDSR.setValue(buffer[dataOffset + 212]);
				aGet.setValue(buffer[dataOffset + 2] == 0x01);
				aSave.setValue(AppContext.readString(buffer, dataOffset + 3, 100, ""));

				// Four bytes from +103 unpack into channel bits. The holder takes that array
				// itself, but only when it is no longer than the current one.
				final boolean[] memBits = AppContext.readBits(buffer, dataOffset + 103, 4);
				if (memBits.length <= aChannels.flags.length) {
					aChannels.flags = memBits;
				}
				aChannels.notifyChanged();

				aDual.setValue(buffer[dataOffset + 107]);
				aBoardMode.setValue(buffer[dataOffset + 108]);
				aList.setValue(buffer[dataOffset + 109] == 0x01);
				aCtrlr.setValue(AppContext.readString(buffer, dataOffset + 110, 100, ""));

				aHDLR.setValue(buffer[dataOffset + 213]);
			}
		} else if (subType == 1) {
			if (ML >= 10) {
				// Sub-type 1 carries two 4-byte values, at +2 and +6.
				aVDMG.setValue(AppContext.readLong(buffer, dataOffset + 2, 4));
				aVDMGH.setValue(AppContext.readLong(buffer, dataOffset + 6, 4));
			}
		}
	}

	public final void parseDeviceCaps(final ByteSetting aUser1, final ByteSetting aUser2) {
		final int ML = getLength();

		if (ML >= 3) {
			final byte aResolution = buffer[dataOffset + 1];
			// The resolution is kept only when it is below the width table's length and in the HD
			// code list; otherwise 0 is stored. Negative bytes pass the length test and depend on
			// the list alone.
			if (aResolution < DeviceState.RESOLUTION_WIDTH_TABLE.length) {
				if (AppContext.contains(DeviceState.RESOLUTION_CODES_HD, aResolution)) {
					aUser1.setValue(aResolution);
				} else {
					aUser1.setValue((byte) 0);
				}
			} else {
				aUser1.setValue((byte) 0);
			}

			final byte aMode = buffer[dataOffset + 2];

			// The mode is kept only when it is in the stream code list; otherwise 0 is stored.
			if (AppContext.contains(DeviceState.STREAM_CODES, aMode)) {
				aUser2.setValue(aMode);
			} else {
				aUser2.setValue((byte) 0);
			}
		}
	}

	public final void parseBoolO(final BooleanRecord aActiveFlag) {
		final int ML = getLength();
		if (ML >= 2) {
			aActiveFlag.setValue(buffer[dataOffset + 1] == 0x01);
		}
	}

	public final void parseHolidaySetting(final StringSetting aDesc, final StringSetting aTypes, final ByteSetting aYear, final ByteSetting aCount, final BooleanRecord aList, final StringSetting aList2) {
		final int ML = getLength();
		final byte aCommand = buffer[dataOffset + 1];
		// The sub-command at +1 is compared with PanelKind ordinals.
		if (aCommand == PanelKind.Setting.ordinal()) {
			if (ML >= 112) {
				aDesc.setValue(AppContext.readString(buffer, dataOffset + 2, 100, ""));
				aTypes.setValue(AppContext.readString(buffer, dataOffset + 102, 10, ""));
			}
		} else if (aCommand == PanelKind.Information.ordinal()) {
			if (ML >= 3) {
				aYear.setValue(buffer[dataOffset + 2]);
				aCount.setValue(buffer[dataOffset + 3]);
			}
		} else if (aCommand == PanelKind.Details.ordinal()) {
			if (ML >= 3) {
				// Only ever set to true here, so a false value has to come from the caller.
				if (buffer[dataOffset + 2] == 0x01) {
					aList.setValue(true);
				}
				if (host.getDeviceSettings().cameraCount.isChannelSet(589906)) {
					// Each reply appends one line with CRLF directly to aList2.value. The caller
					// must clear it before asking for a new list.
					aList2.value = aList2.value + AppContext.readEncodedString(buffer, dataOffset + 3, ML - 3, "") + "\r\n";
					for (int i = 0; i<ML;i++) {
						System.out.println("getPublicHolidaySetting, mc["+i+"] = "+buffer[dataOffset+i]);
					}
				} else {
					aList2.value = aList2.value + AppContext.readString(buffer, dataOffset + 3, ML - 3, "") + "\r\n";
					for (int i = 0; i<ML;i++) {
						System.out.println("getPublicHolidaySetting, mc["+i+"] = "+buffer[dataOffset+i]);
					}
				}
			}
		}
	}

	public final void parseRtspSetting(final BooleanRecord aEnable, final IntSetting aPort, final IntSetting aSessionCount, final StringSetting aUsername, final StringSetting aPassword) {
		final int ML = getLength();
		System.out.println("getRTSPServerSetting, length = " + ML);

		// A flag, a 2-byte port, an unsigned session count, then two 100-byte strings ending at
		// +204.
		if (ML >= 205) {
			aEnable.setValue(buffer[dataOffset + 1] == 0x1);
			aPort.setValue(AppContext.toShort(buffer[dataOffset + 2], buffer[dataOffset + 3]));
			aSessionCount.setValue(AppContext.toUnsigned(buffer[dataOffset + 4]));
			aUsername.setValue(AppContext.readString(buffer, dataOffset + 5, 100, ""));
			aPassword.setValue(AppContext.readString(buffer, dataOffset + 105, 100, ""));
		}
	}

	public final void parseBoolIntPair(final BooleanRecord aFlag, final IntSetting aProgress) {
		final int ML = getLength();
		if (ML >= 4) {
			// A flag that is true only for byte 1, then a 2-byte value at +2..+3.
			aFlag.setValue(buffer[dataOffset + 1] == 0x01);
			aProgress.setValue(AppContext.toShort(buffer[dataOffset + 2], buffer[dataOffset + 3]));
		}
	}

	public final void parseStringBool(final BooleanRecord aFlag, final StringSetting aToken, final BooleanRecord aChannels, final IntSetting aCount) {
		final int ML = getLength();
		// A flag, a 100-byte string at +2..+101, a flag at +102, and a 2-byte value at +103..+104.
		if (ML >= 105) {
			aFlag.setValue(buffer[dataOffset + 1] == 0x01);
			aToken.setValue(AppContext.readString(buffer, dataOffset + 2, 100, ""));
			aChannels.setValue(buffer[dataOffset + 2 + 100] == 0x01);
			aCount.setValue(AppContext.toShort(buffer[dataOffset + 3 + 100], buffer[dataOffset + 4 + 100]));
		}
	}

	public final void parseFourBytes(final BooleanRecord aFlag, final ByteSetting aA, final ByteSetting aB, final ByteSetting aC, final ByteSetting aD) {
		final int ML = getLength();
		if (ML >= 6) {
			// A flag that is true only for byte 1, then four single bytes at +2..+5.
			aFlag.setValue(buffer[dataOffset + 1] == 0x01);
			aA.setValue(buffer[dataOffset + 2]);
			aB.setValue(buffer[dataOffset + 3]);
			aC.setValue(buffer[dataOffset + 4]);
			aD.setValue(buffer[dataOffset + 5]);
		}
	}

	/**
	 * [BF], with no argument.
	 */
	public final void sendCode65() {
		beginPacket();
		allocate(1);
		buffer[dataOffset] = (byte) 0xbf;
		finishPacket();
	}

	public final void parseCameraInfoList(final List list, final BooleanRecord aLoaded) {
		final int ML = getLength();
		// Marks the list loaded and appends one CameraInfo for every reply, even one too short to
		// fill any field.
		aLoaded.value = true;
		final CameraInfo info = new CameraInfo();
		// A reply of 25 or more bytes adds camera type, view bits from four bytes at +20 and a
		// swap flag. It also makes the model name 16 characters instead of 7.
		if (ML >= 25) {
			info.camType = buffer[dataOffset + 19];
			info.viewSupport = AppContext.readBits(buffer, dataOffset + 20, 4);
			info.supportsInternalSwap = buffer[dataOffset + 24] == 1;
		}
		if (ML >= 10) {
			info.index = buffer[dataOffset + 1];
			info.subType = buffer[dataOffset + 2];
			if (ML < 25) {
				info.modelName = AppContext.readString(buffer, dataOffset + 3, 7, "");
			} else {
				info.modelName = AppContext.readString(buffer, dataOffset + 3, 16, "");
			}
		}

		list.add(info);
	}

	// Page 21 (engineer page), the PTZ zoom table: no reader or writer of it exists in either
	// part, so the opcode 0xA0 is a guess (beside [A1], the zoom table generation and its
	// progress); CameraCommandBuilder.setZoomLevel writes a level back with the same opcode.

	/** Asks for one level of the PTZ zoom table: [A0 level]. */
	public final void setZoomTableQuery(final byte aLevel) {
		beginPacket();
		allocate(2);
		buffer[dataOffset] = (byte) 0xa0;
		buffer[dataOffset + 1] = aLevel;
		finishPacket();
	}

	/**
	 * One level of the PTZ zoom table: [A0 level asc(4) dec(4) count]. The level is its row and
	 * name; once count levels have arrived the names are notified.
	 */
	public final void parseZoomLevel(final ByteSetting aCount, final IntArrayRecord aNames, final IntArrayRecord aAsc,
			final IntArrayRecord aDec, final IntSetting aReceived) {
		final int ML = getLength();
		// The level is a signed byte, so 0x80 and above come out negative and fail the range
		// check.
		final int level = buffer[dataOffset + 1];
		if (ML >= 11 && level >= 0 && level < aNames.values.length) {
			aNames.values[level] = level;
			aAsc.values[level] = AppContext.bytesToInt(buffer[dataOffset + 2], buffer[dataOffset + 3], buffer[dataOffset + 4], buffer[dataOffset + 5]);
			aDec.values[level] = AppContext.bytesToInt(buffer[dataOffset + 6], buffer[dataOffset + 7], buffer[dataOffset + 8], buffer[dataOffset + 9]);
			// aReceived counts arrivals across replies and must be reset by the caller before each
			// table.
			aReceived.value++;
			aCount.setValue(buffer[dataOffset + 10]);
			// With a count of 5, the names notify on the fifth level and on every level after it.
			if (aReceived.value >= aCount.value) {
				aNames.notifyChanged();
			}
		}
	}
}
