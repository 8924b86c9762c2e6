/*
 * Builds the byte layout of each command the client sends to the device, with one public writer
 * per command. Every writer follows the same order: beginPacket, then allocate with the payload
 * size, then byte writes at offsets counted from dataOffset with the command code at dataOffset
 * itself, then finishPacket. Many writers choose their size and which optional fields they fill
 * from their arguments, or from feature bits tested on config.cameraCount. Strings, numbers,
 * scaled coordinates and credential blocks are encoded by static AppContext helpers. readTwoValues
 * is the one method that reads from the shared buffer instead of building a packet.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.ByteSetting;
import com.aldaza.data.ChannelSet;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.ListBundle;
import com.aldaza.data.ListScope;
import com.aldaza.data.NetworkAddress;
import com.aldaza.data.PageRange2;
import com.aldaza.data.ProgramRecord;
import com.aldaza.data.RecordKind;
import com.aldaza.ui4.Link;
import com.aldaza.ui4.Polyline;

import java.awt.geom.Point2D;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class CameraCommandBuilder extends CommandPacket {
    /**
     * Device settings taken once from the application context; cameraCount supplies the feature
     * bits that pick between short and long layouts, and camInstall supplies the per-camera byte
     * read by writeOpcodeNeg104Name.
     */
    private DeviceSettings config;

    public CameraCommandBuilder(AppContext appContext) {
        super(appContext);
        // Cached here, so every packet built later reads the feature bits of the settings object
        // that was current when this builder was created.
        this.config = appContext.getDeviceSettings();
    }

    @Override
    protected final void beginPacket() {
        // The base class sets up the header first; the 67 (ASCII 'C') written after it marks the
        // packet type and must not be overwritten by a payload write, since every payload offset
        // counts from dataOffset, not typeOffset.
        super.beginPacket();
        this.buffer[this.typeOffset] = 67;
    }

    public final void writeNameValue(String value1, int mode, String value2) {
        beginPacket();
        // The size depends on mode: 31 bytes for mode 10 and 81 for mode 50. Any other mode skips
        // both allocate and the copy of value1, but still writes the leading 10 and value2.
        if(mode == 10) {
            allocate(31);
        } else if(mode == 50) {
            allocate(81);
        }

        // The first payload byte is always 10, whatever the mode.
        this.buffer[this.dataOffset] = (byte) 10;
        byte[] bytes1 = value1.getBytes();
        // Mode 10 puts value1 in the slot from +1 to +10 and value2 at +11; mode 50 moves value1
        // to +31, past the value2 slot, and so needs the 81-byte size.
        if(mode == 10) {
            System.arraycopy(bytes1, 0, this.buffer, this.dataOffset + 1, bytes1.length);
        } else if(mode == 50) {
            System.arraycopy(bytes1, 0, this.buffer, this.dataOffset + 31, bytes1.length);
        }

        byte[] bytes2 = value2.getBytes();
        // value2 is copied at +11 in both modes without a length cap, so in mode 10 it must fit
        // the 20 bytes from +11 to +30.
        System.arraycopy(bytes2, 0, this.buffer, this.dataOffset + 11, bytes2.length);
        
        finishPacket();
    }

    /**
     * Two-byte command: code 81 followed by one argument byte.
     */
    public final void writeOpcode81(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) 81;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    /**
     * Same code 81 as writeOpcode81, but with three argument bytes and a 4-byte payload.
     */
    public final void writeOpcode81Triple(byte a, byte b, byte c) {
        beginPacket();
        allocate(4);
        this.buffer[this.dataOffset] = (byte) 81;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        this.buffer[this.dataOffset + 3] = c;
        finishPacket();
    }

    public final void writeOpcode77(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) 77;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    /**
     * Code 86 with three argument bytes; writeOpcode86Quad sends the same code with four.
     */
    public final void writeOpcode86Triple(byte a, byte b, byte c) {
        beginPacket();
        allocate(4);
        this.buffer[this.dataOffset] = (byte) 86;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        this.buffer[this.dataOffset + 3] = c;
        finishPacket();
    }

    public final void writeOpcode86Quad(byte a, byte b, byte c, byte d) {
        beginPacket();
        allocate(5);
        this.buffer[this.dataOffset] = (byte) 86;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        this.buffer[this.dataOffset + 3] = c;
        this.buffer[this.dataOffset + 4] = d;
        finishPacket();
    }

    /**
     * Code 28 followed by four argument bytes in parameter order, 5 bytes in all.
     */
    public final void writeOpcode28Quad(byte a, byte b, byte c, byte d) {
        beginPacket();
        allocate(5);
        this.buffer[this.dataOffset] = (byte) 28;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        this.buffer[this.dataOffset + 3] = c;
        this.buffer[this.dataOffset + 4] = d;
        finishPacket();
    }

    /**
     * Code 74 followed by the blocks in parameter order: b1 gives 4 bytes, b2 only 2, b3 to b6 4
     * each, then f1 and f2, so 1 + 4 + 2 + 16 + 2 = 25 bytes. Shorter arrays throw
     * ArrayIndexOutOfBoundsException.
     */
    public final void writeBlocks24(byte[] b1, byte[] b2, byte[] b3, byte[] b4, byte[] b5, byte[] b6, byte f1, byte f2) {
        beginPacket();
        allocate(25);
        this.buffer[this.dataOffset] = (byte) 74;
        this.buffer[this.dataOffset + 1] = b1[0];
        this.buffer[this.dataOffset + 2] = b1[1];
        this.buffer[this.dataOffset + 3] = b1[2];
        this.buffer[this.dataOffset + 4] = b1[3];
        this.buffer[this.dataOffset + 5] = b2[0];
        this.buffer[this.dataOffset + 6] = b2[1];
        this.buffer[this.dataOffset + 7] = b3[0];
        this.buffer[this.dataOffset + 8] = b3[1];
        this.buffer[this.dataOffset + 9] = b3[2];
        this.buffer[this.dataOffset + 10] = b3[3];
        this.buffer[this.dataOffset + 11] = b4[0];
        this.buffer[this.dataOffset + 12] = b4[1];
        this.buffer[this.dataOffset + 13] = b4[2];
        this.buffer[this.dataOffset + 14] = b4[3];
        this.buffer[this.dataOffset + 15] = b5[0];
        this.buffer[this.dataOffset + 16] = b5[1];
        this.buffer[this.dataOffset + 17] = b5[2];
        this.buffer[this.dataOffset + 18] = b5[3];
        this.buffer[this.dataOffset + 19] = b6[0];
        this.buffer[this.dataOffset + 20] = b6[1];
        this.buffer[this.dataOffset + 21] = b6[2];
        this.buffer[this.dataOffset + 22] = b6[3];
        this.buffer[this.dataOffset + 23] = f1;
        this.buffer[this.dataOffset + 24] = f2;
        finishPacket();
    }

    /**
     * 19 bytes carry a, b, s1 at +3 and s2 at +11, each slot 8 bytes wide. Extended mode adds four
     * 16-byte slots at +19, +35, +51 and +67, which ends at +82 and gives 83 bytes.
     */
    public final void writeOpcode73Strings(byte a, byte b, String s1, String s2, String s3, String s4, String s5, String s6, boolean extended) {
        beginPacket();

        if(extended) {
            allocate(83);
        } else {
            allocate(19);
        }

        this.buffer[this.dataOffset] = (byte) 73;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        // Each copy takes s.length() characters' worth of bytes from getBytes(), so a string must
        // not exceed its slot width (8 here, 16 in the extended part).
        System.arraycopy(s1.getBytes(), 0, this.buffer, this.dataOffset + 3, s1.length());
        System.arraycopy(s2.getBytes(), 0, this.buffer, this.dataOffset + 11, s2.length());

        if(extended) {
            System.arraycopy(s3.getBytes(), 0, this.buffer, this.dataOffset + 19, s3.length());
            System.arraycopy(s4.getBytes(), 0, this.buffer, this.dataOffset + 35, s4.length());
            System.arraycopy(s5.getBytes(), 0, this.buffer, this.dataOffset + 51, s5.length());
            System.arraycopy(s6.getBytes(), 0, this.buffer, this.dataOffset + 67, s6.length());
        }

        finishPacket();
    }

    public final void writeOpcode17(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) 17;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcode127(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) 127;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg82(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -82;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    /**
     * The size comes in three tiers: length 1 to 4 gives 9 bytes, 5 to 16 gives 33, 17 to 32 gives
     * 65. For example, length 10 falls in the middle tier and allocates 33. Above 32 no tier
     * matches and allocate is not called.
     */
    public final void writeSizedBytes(byte[] data, int length) {
        beginPacket();

        if(length <= 4) {
            allocate(9);
        } else if(length <= 16) {
            allocate(33);
        } else if(length <= 32) {
            allocate(65);
        }

        // The code 4 is followed by exactly length bytes of data, and the remainder of the tier
        // stays as the buffer holds it.
        this.buffer[this.dataOffset] = (byte) 4;
        System.arraycopy(data, 0, this.buffer, this.dataOffset + 1, length);
        finishPacket();
    }

    public final void writeStringList(String[] values) {
        beginPacket();

        // 161 bytes are one code byte plus sixteen 10-byte name slots; values must have at most 16
        // entries, each encoding to at most 10 bytes.
        allocate(161);
        // The feature bit tested with 589906 chooses UTF-8; without it the platform default
        // charset is used. The same bit drives the name encoding in writeOpcodeNeg104Name.
        boolean flag = this.config.cameraCount.isChannelSet(589906);
        this.buffer[this.dataOffset] = (byte) 16;

        for(int index = 0; index < values.length; ++index) {
            byte[] bytes = null;

            try {
                if(flag) {
                    bytes = values[index].getBytes("UTF-8");
                } else {
                    bytes = values[index].getBytes();
                }
            } catch(UnsupportedEncodingException ex) {
                bytes = values[index].getBytes();
            }

            // Slot index i starts at dataOffset + 1 + 10*i; for example, entry 3 lands at
            // dataOffset + 31 and entry 15, the last to fit, at +151.
            int offset = index * 10 + 1 + this.dataOffset;
            System.arraycopy(bytes, 0, this.buffer, offset, bytes.length);
        }

        finishPacket();
    }

    public final void writeOpcode113(byte a, byte b, byte c) {
        beginPacket();
        // A zero c is left off the wire: the payload shrinks to 3 bytes (code, a, b), and any
        // other c is sent as a fourth byte.
        if(c == 0) {
            allocate(3);
            this.buffer[this.dataOffset] = (byte) 113;
            this.buffer[this.dataOffset + 1] = a;
            this.buffer[this.dataOffset + 2] = b;
        } else {
            allocate(4);
            this.buffer[this.dataOffset] = (byte) 113;
            this.buffer[this.dataOffset + 1] = a;
            this.buffer[this.dataOffset + 2] = b;
            this.buffer[this.dataOffset + 3] = c;
        }

        finishPacket();
    }

    public final void writeOpcodeNeg119(byte value) {
        beginPacket();
        allocate(2);
        // Code -119 (0x89) with one argument byte.
        this.buffer[this.dataOffset] = (byte) -119;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeBoolMatrix(boolean[] list1, boolean[] list2, boolean[] list3, boolean[] list4, boolean[] list5, boolean[] list6, boolean flag1, boolean flag2, int length) {
        beginPacket();

        // The size grows with the data: 3 bytes (code plus the first 8 flags of list1 and list2),
        // 9 when flag1 adds bytes +3 to +8, 15 when flag2 adds +9 to +12, and 27 when length > 16
        // adds +15 to +26 for flags 16 to 31. The checks run from largest to smallest, so the
        // biggest case that applies wins.
        if(length > 16) {
            allocate(27);
        } else if(flag2) {
            allocate(15);
        } else if(flag1) {
            allocate(9);
        } else {
            allocate(3);
        }

        // Each list is split into groups of 8 flags, each packed into one byte
        boolean[] list1Part2 = null;
        boolean[] list1Part3 = null;
        boolean[] list1Part4 = null;
        boolean[] list2Part2 = null;
        boolean[] list2Part3 = null;
        boolean[] list2Part4 = null;
        boolean[] list3Part1 = null;
        boolean[] list3Part2 = null;
        boolean[] list3Part3 = null;
        boolean[] list3Part4 = null;
        boolean[] list4Part1 = null;
        boolean[] list4Part2 = null;
        boolean[] list4Part3 = null;
        boolean[] list4Part4 = null;
        boolean[] list5Part1 = null;
        boolean[] list5Part2 = null;
        boolean[] list5Part3 = null;
        boolean[] list5Part4 = null;
        boolean[] list6Part1 = null;
        boolean[] list6Part2 = null;
        boolean[] list6Part3 = null;
        boolean[] list6Part4 = null;

        // Arrays.copyOfRange pads with false when a list is shorter than the range end, so a
        // 12-entry list still yields a full second group. It throws if a list has fewer entries
        // than the range start, for example under 16 entries when length > 16 is used.
        if(flag1) {
            list1Part2 = Arrays.copyOfRange(list1, 8, 16);
            list2Part2 = Arrays.copyOfRange(list2, 8, 16);
            list3Part1 = Arrays.copyOfRange(list3, 0, 8);
            list3Part2 = Arrays.copyOfRange(list3, 8, 16);
            list4Part1 = Arrays.copyOfRange(list4, 0, 8);
            list4Part2 = Arrays.copyOfRange(list4, 8, 16);
        }

        // flag2 takes groups of list5 and list6; it also copies list2's second group, which is
        // only written when flag1 is set.
        if(flag2) {
            list2Part2 = Arrays.copyOfRange(list2, 8, 16);
            list5Part1 = Arrays.copyOfRange(list5, 0, 8);
            list5Part2 = Arrays.copyOfRange(list5, 8, 16);
            list6Part1 = Arrays.copyOfRange(list6, 0, 8);
            list6Part2 = Arrays.copyOfRange(list6, 8, 16);
        }

        if(length > 16) {
            list1Part3 = Arrays.copyOfRange(list1, 16, 24);
            list1Part4 = Arrays.copyOfRange(list1, 24, 32);
            list3Part3 = Arrays.copyOfRange(list3, 16, 24);
            list3Part4 = Arrays.copyOfRange(list3, 24, 32);
            list4Part3 = Arrays.copyOfRange(list4, 16, 24);
            list4Part4 = Arrays.copyOfRange(list4, 24, 32);
            list2Part3 = Arrays.copyOfRange(list2, 16, 24);
            list2Part4 = Arrays.copyOfRange(list2, 24, 32);
            list5Part3 = Arrays.copyOfRange(list5, 16, 24);
            list5Part4 = Arrays.copyOfRange(list5, 24, 32);
            list6Part3 = Arrays.copyOfRange(list6, 16, 24);
            list6Part4 = Arrays.copyOfRange(list6, 24, 32);
        }

        // The first 8 flags of list1 and list2 are always sent, so both lists need to exist even
        // in the 3-byte case.
        boolean[] list1Part1 = Arrays.copyOfRange(list1, 0, 8);
        boolean[] list2Part1 = Arrays.copyOfRange(list2, 0, 8);
        this.buffer[this.dataOffset] = (byte) -125;
        this.buffer[this.dataOffset + 1] = AppContext.packBits(list1Part1);
        this.buffer[this.dataOffset + 2] = AppContext.packBits(list2Part1);

        if(flag1) {
            this.buffer[this.dataOffset + 3] = AppContext.packBits(list1Part2);
            this.buffer[this.dataOffset + 4] = AppContext.packBits(list2Part2);
            this.buffer[this.dataOffset + 5] = AppContext.packBits(list3Part1);
            this.buffer[this.dataOffset + 6] = AppContext.packBits(list3Part2);
            this.buffer[this.dataOffset + 7] = AppContext.packBits(list4Part1);
            this.buffer[this.dataOffset + 8] = AppContext.packBits(list4Part2);
        }

        if(flag2) {
            this.buffer[this.dataOffset + 9] = AppContext.packBits(list5Part1);
            this.buffer[this.dataOffset + 10] = AppContext.packBits(list5Part2);
            this.buffer[this.dataOffset + 11] = AppContext.packBits(list6Part1);
            this.buffer[this.dataOffset + 12] = AppContext.packBits(list6Part2);
        }

        // The upper two groups (flags 16 to 31) follow in the order list3, list4, list5, list6,
        // then list1 and list2 last. Bytes +13 and +14 are not written by this method.
        if(length > 16) {
            this.buffer[this.dataOffset + 15] = AppContext.packBits(list3Part3);
            this.buffer[this.dataOffset + 16] = AppContext.packBits(list3Part4);
            this.buffer[this.dataOffset + 17] = AppContext.packBits(list4Part3);
            this.buffer[this.dataOffset + 18] = AppContext.packBits(list4Part4);
            this.buffer[this.dataOffset + 19] = AppContext.packBits(list5Part3);
            this.buffer[this.dataOffset + 20] = AppContext.packBits(list5Part4);
            this.buffer[this.dataOffset + 21] = AppContext.packBits(list6Part3);
            this.buffer[this.dataOffset + 22] = AppContext.packBits(list6Part4);
            this.buffer[this.dataOffset + 23] = AppContext.packBits(list1Part3);
            this.buffer[this.dataOffset + 24] = AppContext.packBits(list1Part4);
            this.buffer[this.dataOffset + 25] = AppContext.packBits(list2Part3);
            this.buffer[this.dataOffset + 26] = AppContext.packBits(list2Part4);
        }

        finishPacket();
    }

    public final void writeOpcode116(int count, byte flag) {
        beginPacket();
        allocate(6);
        this.buffer[this.dataOffset] = (byte) 116;
        // The cast keeps only the low 8 bits of count, so 300 would go out as 44; bytes +2 to +4
        // are left unwritten.
        this.buffer[this.dataOffset + 1] = (byte) count;
        this.buffer[this.dataOffset + 5] = flag;
        finishPacket();
    }

    public final void writeOpcode117(NetworkAddress address) {
        beginPacket();
        // 14 bytes: code, address.version at +1, a fixed 1 at +5, then the 4-byte IP address at +6
        // and the 4-byte subnet mask at +10. Both arrays need at least 4 entries.
        allocate(14);
        this.buffer[this.dataOffset] = (byte) 117;
        this.buffer[this.dataOffset + 1] = (byte) address.version;
        this.buffer[this.dataOffset + 5] = (byte) 1;
        System.arraycopy(address.ipAddress, 0, this.buffer, this.dataOffset + 6, 4);
        System.arraycopy(address.subnetMask, 0, this.buffer, this.dataOffset + 10, 4);
        finishPacket();
    }

    public final void writeOpcode87(byte a, byte b) {
        beginPacket();
        allocate(3);
        // Code 87 followed by a and b.
        this.buffer[this.dataOffset] = (byte) 87;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        finishPacket();
    }

    /**
     * A camera's PTZ id (page 29), as the [0x79] reply carries it: camera at +1, id at +2.
     */
    public final void writeOpcode121(byte camera, byte id) {
        beginPacket();
        allocate(3);
        // 121 is 0x79, the code the reply named above uses.
        this.buffer[this.dataOffset] = (byte) 121;
        this.buffer[this.dataOffset + 1] = camera;
        this.buffer[this.dataOffset + 2] = id;
        finishPacket();
    }

    /**
     * Page 29's PTZ setting (the client's own layout, as the [7C] reply carries it): baud rate,
     * driver code (10 characters), then one enable byte per camera.
     */
    public final void writeOpcode124(byte baud, String driver, boolean[] enabled, int count) {
        beginPacket();
        // The size grows with count: 12 fixed bytes (code, baud, 10 driver characters) plus one
        // byte per camera, so 16 cameras give 28 bytes. enabled must hold at least count entries.
        allocate(12 + count);
        this.buffer[this.dataOffset] = (byte) 124;
        this.buffer[this.dataOffset + 1] = baud;
        AppContext.writeString(driver, this.buffer, this.dataOffset + 2, 10);
        for (int i = 0; i < count; i++) {
            // Each camera's enable flag becomes 1 or 0 in its own byte, camera i at +12+i.
            this.buffer[this.dataOffset + 12 + i] = (byte) (enabled[i] ? 1 : 0);
        }
        finishPacket();
    }

    public final void writeOpcode118(String text) {
        beginPacket();
        // Code 118 followed by text in a 6-byte field at +1, the same shape as writeOpcode115.
        allocate(7);
        this.buffer[this.dataOffset] = (byte) 118;
        AppContext.writeString(text, this.buffer, this.dataOffset + 1, 6);
        finishPacket();
    }

    /** The device's language: its code (6 characters) at +1, as the [73] reply carries it. */
    public final void writeOpcode115(String code) {
        beginPacket();
        allocate(7);
        // 115 is 0x73.
        this.buffer[this.dataOffset] = (byte) 115;
        AppContext.writeString(code, this.buffer, this.dataOffset + 1, 6);
        finishPacket();
    }

    public final void writeOpcode5(int[] values) {
        beginPacket();
        // Six values follow code 5. The casts keep only the low 8 bits of each, and the last value
        // is first reduced modulo 100, so 345 is sent as 45.
        allocate(7);
        this.buffer[this.dataOffset] = (byte) 5;
        this.buffer[this.dataOffset + 1] = (byte) values[0];
        this.buffer[this.dataOffset + 2] = (byte) values[1];
        this.buffer[this.dataOffset + 3] = (byte) values[2];
        this.buffer[this.dataOffset + 4] = (byte) values[3];
        this.buffer[this.dataOffset + 5] = (byte) values[4];
        // The remainder is taken before the cast, so a value up to 127 modulo 100 always fits in a
        // signed byte; a negative value keeps its sign, for example -345 becomes -45.
        this.buffer[this.dataOffset + 6] = (byte) (values[5] % 100);
        finishPacket();
    }

    public final void writeOpcode33(boolean enable, byte[] selectedModes, String cameraName, String audioText, String location) {
        beginPacket();
        // 230 = 1 code + 1 enable + 4 mode bytes + 80 + 80 + 64 for the three text fields, which
        // sit at +6, +86 and +166.
        allocate(230);
        this.buffer[this.dataOffset] = (byte) 33;
        this.buffer[this.dataOffset + 1] = (byte) (enable ? 1 : 0);
        // Exactly 4 bytes are copied from selectedModes, so the array needs at least 4 entries.
        System.arraycopy(selectedModes, 0, this.buffer, this.dataOffset + 2, 4);
        AppContext.writeString(cameraName, this.buffer, this.dataOffset + 6, 80);
        AppContext.writeString(audioText, this.buffer, this.dataOffset + 86, 80);
        AppContext.writeString(location, this.buffer, this.dataOffset + 166, 64);
        finishPacket();
    }

    public final void writeOpcode41(byte[] crIndexValues, boolean[] values1, byte[] features, byte[] intervals, boolean enable) {
        beginPacket();

        // With enable the payload is 65 bytes: 8 bytes of (index, flag) pairs, 4 feature bytes, 12
        // more (index, flag, feature) triples and 16 interval bytes. Without enable it is 13 bytes
        // when features[0] is zero or more, else 9, though the first 4 feature bytes are written
        // in both cases.
        if(enable) {
            allocate(65);
        } else if(features[0] > -1) {
            allocate(13);
        } else {
            allocate(9);
        }

        this.buffer[this.dataOffset] = (byte) 41;
        int index = this.dataOffset + 1;

        // The first four entries go out as interleaved pairs at +1 to +8, and their features
        // follow as a separate run at +9 to +12.
        for(int count = 0; count < 4; ++count) {
            this.buffer[index++] = crIndexValues[count];
            this.buffer[index++] = (byte) (values1[count] ? 1 : 0);
        }

        for(int count = 0; count < 4; ++count) {
            this.buffer[index++] = features[count];
        }

        // Entries 4 to 15 switch to interleaved triples from +13, and the intervals fill +49 to
        // +64. All four arrays therefore need 16 entries here; intervals is not read at all when
        // enable is false.
        if(enable) {
            for(int count = 0; count < 12; ++count) {
                this.buffer[index++] = crIndexValues[count + 4];
                this.buffer[index++] = (byte) (values1[count + 4] ? 1 : 0);
                this.buffer[index++] = features[count + 4];
            }

            for(int count = 0; count < 16; ++count) {
                this.buffer[index++] = intervals[count];
            }
        }

        finishPacket();
    }

    public final void writeOpcode37(String[] values, boolean enable, byte mode ) {
        beginPacket();
        
        // With enable the payload is 162 bytes: sixteen 10-byte names at +1 to +160 and mode at
        // +161. Without enable it is 41 bytes, for only four names.
        if(enable) {
            allocate(162);
        } else {
            allocate(41);
        }

        this.buffer[this.dataOffset] = (byte) 37;

        for(int index = 0; index < 16; ++index) {
            if(enable) {
                // Mode 0 sends values[0..15] and mode 1 sends values[16..31], so values needs 32
                // entries for mode 1. Any other mode writes no names and no mode byte, only the
                // code.
                if(mode == 0) {
                    this.buffer[this.dataOffset + 161] = mode;
                    AppContext.writeString(values[index], this.buffer, this.dataOffset + 1 + index * 10, 10);
                } else if(mode == 1) {
                    this.buffer[this.dataOffset + 161] = mode;
                    AppContext.writeString(values[index + 16], this.buffer, this.dataOffset + 1 + index * 10, 10);
                }
            } else if(index < 4) {
                AppContext.writeString(values[index], this.buffer, this.dataOffset + 1 + index * 10, 10);
            }
        }

        finishPacket();
    }

    public final void writeRawBytes(ByteBlock source) {
        beginPacket();
        // The whole block is used as the payload unchanged, so its first byte sits where other
        // writers put their code byte.
        int length = source.data.length;
        allocate(length);
        System.arraycopy(source.data, 0, this.buffer, this.dataOffset, length);
        finishPacket();
    }

    public final void writeRawBytesCopy(ByteBlock source) {
        beginPacket();
        // Same steps as writeRawBytes; any change to the raw layout applies to writeRawBytesAlt
        // and writeRawBytesSecond too.
        int length = source.data.length;
        allocate(length);
        System.arraycopy(source.data, 0, this.buffer, this.dataOffset, length);
        finishPacket();
    }

    public final void writeRawBytesAlt(ByteBlock source) {
        beginPacket();
        allocate(source.data.length);
        System.arraycopy(source.data, 0, this.buffer, this.dataOffset, source.data.length);
        finishPacket();
    }

    public final void writeOpcode99(String value, byte mode, boolean flag) {
        beginPacket();
        // 51 bytes hold the code and a 50-byte text field; flag adds mode at +51, giving 52.
        if(flag) {
            allocate(52);
        } else {
            allocate(51);
        }

        this.buffer[this.dataOffset] = (byte) 99;
        // The text length passed is capped at 50, so a longer value is cut to its first 50
        // characters.
        AppContext.writeString(value, this.buffer, this.dataOffset + 1, Math.min(value.length(), 50));

        if(flag) {
            this.buffer[this.dataOffset + 51] = mode;
        }

        finishPacket();
    }

    public final void writeOpcode72(byte a, byte b) {
        beginPacket();
        allocate(5);
        this.buffer[this.dataOffset] = (byte) 72;
        // The bytes at +1 and +2 are always 10 and 0; only a and b at +3 and +4 vary.
        this.buffer[this.dataOffset + 1] = (byte) 10;
        this.buffer[this.dataOffset + 2] = (byte) 0;
        this.buffer[this.dataOffset + 3] = a;
        this.buffer[this.dataOffset + 4] = b;
        finishPacket();
    }

    public final void writeRawBytesSecond(ByteBlock source) {
        beginPacket();
        allocate(source.data.length);
        // Copies the block in as the payload, like the other raw writers.
        System.arraycopy(source.data, 0, this.buffer, this.dataOffset, source.data.length);
        finishPacket();
    }

    public final void writeOpcodeNeg84(byte a, byte b, byte[] text, byte f1, byte f2) {
        beginPacket();
        // 45 bytes: code, a, b, text from +3, then f1 and f2 at +43 and +44. text has no cap, so
        // it must be at most 40 bytes.
        allocate(45);
        this.buffer[this.dataOffset] = (byte) -84;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;

        System.arraycopy(text, 0, this.buffer, this.dataOffset + 3, text.length);

        // The two trailing bytes are filled only when f2 is 1; otherwise those positions keep
        // whatever the buffer holds.
        if(f2 == 1) {
            this.buffer[this.dataOffset + 43] = f1;
            this.buffer[this.dataOffset + 44] = f2;
        }

        finishPacket();
    }

    public final void writeOpcode101(byte a, byte b, byte[] text, byte f1, byte f2) {
        beginPacket();
        // The text is capped at 92 bytes, so with the 3 header bytes it ends at +94; for example,
        // 100 bytes of text are cut to 92.
        int written = text.length;
        if(written > 92) {
            written = 92;
        }

        // f2 of 0 gives 95 bytes. Any other f2 gives 97, but f1 and f2 themselves are written at
        // +95 and +96 only when f2 is exactly 1.
        if(f2 == 0) {
            allocate(95);
        } else {
            allocate(97);
        }

        this.buffer[this.dataOffset] = (byte) 101;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        System.arraycopy(text, 0, this.buffer, this.dataOffset + 3, written);

        if(f2 == 1) {
            this.buffer[this.dataOffset + 95] = f1;
            this.buffer[this.dataOffset + 96] = f2;
        }

        finishPacket();
    }

    /**
     * Three 6-byte fields, each zero-padded.
     */
    public final void writeOpcode1(String s1, String s2, String s3) {
        beginPacket();
        // 19 = 1 code byte plus three 6-byte fields at +1, +7 and +13.
        allocate(19);
        this.buffer[this.dataOffset] = (byte) 1;
        AppContext.writeString(s1, this.buffer, this.dataOffset + 1, 6);
        AppContext.writeString(s2, this.buffer, this.dataOffset + 7, 6);
        AppContext.writeString(s3, this.buffer, this.dataOffset + 13, 6);
        finishPacket();
    }

    public final void writeOpcode1Empty() {
        beginPacket();
        // The same code 1 with no fields, a 1-byte payload.
        allocate(1);
        this.buffer[this.dataOffset] = (byte) 1;
        finishPacket();
    }

    public final void writeOpcodeNeg86(byte a, String user1, String user2, String cloudUser, int count, byte[] extra, byte f1, byte f2) {
        beginPacket();
        // The size is fixed at 88 bytes. The credential block takes 48 bytes when f2 is 1 and 84
        // when f2 is 0, and f1 and f2 always close the packet at +86 and +87.
        allocate(88);

        byte[] packedValues = null;
        // For any f2 other than 0 or 1 no block is built or copied, and +2 to +85 are left as the
        // buffer holds them.
        if(f2 == 1) {
            packedValues = AppContext.buildCredentialBlock(user1, user2, cloudUser, extra, f1, 48);
        } else if(f2 == 0) {
            packedValues = AppContext.buildCredentialBlockIndexed(user1, user2, cloudUser, count, f1, 84);
        }

        this.buffer[this.dataOffset] = (byte) -86;
        this.buffer[this.dataOffset + 1] = a;

        if(f2 == 1) {
            System.arraycopy(packedValues, 0, this.buffer, this.dataOffset + 2, 48);
            // After the 48-byte block (+2 to +49) the rest of the block region, +50 to +84, is
            // zeroed. The fill's end index is exclusive, so +85 is not cleared.
            Arrays.fill(this.buffer, this.dataOffset + 50, this.dataOffset + 85, (byte) 0);
        } else if(f2 == 0) {
            System.arraycopy(packedValues, 0, this.buffer, this.dataOffset + 2, 84);
        }

        this.buffer[this.dataOffset + 86] = f1;
        this.buffer[this.dataOffset + 87] = f2;
        finishPacket();
    }

    public final void writeOpcode100(byte a, byte b, String channelName, String channelUri, int channelPort, byte[] extra,
                                     byte f1, byte f2, byte f3, byte f4, byte f5, byte f6, byte f7, byte f8, byte f9, byte f10,
                                     byte f11, byte id1, byte id2, boolean flag1, int h14, int h16, byte f12, byte f13) {
        beginPacket();

        // The size is chosen in two ways. When h16 > 8 or h14 > 16, the checks run in the order
        // 64, 66, 68, each later one larger. Otherwise it is 62 or 60 by b, raised to 63 when
        // flag1 is set, and the 589911 feature bit overrides everything with 70. For example, h16
        // = 12 with h14 = 10 allocates 64 and fills +63 with f10 as the last byte.
        if(h16 > 8 || h14 > 16) {
            if(h16 > 8) {
                allocate(64);
            }

            if(h14 > 16) {
                allocate(66);
            }

            if(h16 > 16) {
                allocate(68);
            }
        } else {
            if(b == 1) {
                allocate(62);
            } else if(b == 0) {
                allocate(60);
            }

            if(flag1) {
                allocate(63);
            }
        }

        // The feature bit tested with 589911 also appends f12 and f13 at +68 and +69;
        // writeOpcode102 tests the same bit.
        boolean isLongCmd = this.config.cameraCount.isChannelSet(589911);
        if(isLongCmd) {
            allocate(70);
        }

        byte[] channelBlock = null;
        this.buffer[this.dataOffset] = (byte) 100;
        this.buffer[this.dataOffset + 1] = a;

        // b selects the channel block width: 52 bytes when b is 0 (filling +2 to +53) and 32 when
        // b is 1 (+2 to +33). Any other b copies no block.
        if(b == 0) {
            channelBlock = AppContext.buildChannelBlock(channelName, channelUri, channelPort, extra, f1, b, 52);
            System.arraycopy(channelBlock, 0, this.buffer, this.dataOffset + 2, 52);
        } else if(b == 1) {
            channelBlock = AppContext.buildChannelBlock(channelName, channelUri, channelPort, extra, f1, b, 32);
            System.arraycopy(channelBlock, 0, this.buffer, this.dataOffset + 2, 32);
        }

        // These six bytes sit at fixed offsets whatever b is. Note the order: f9 comes at +59,
        // ahead of f7 and f8.
        this.buffer[this.dataOffset + 54] = f2;
        this.buffer[this.dataOffset + 55] = f3;
        this.buffer[this.dataOffset + 56] = f4;
        this.buffer[this.dataOffset + 57] = f5;
        this.buffer[this.dataOffset + 58] = f6;
        this.buffer[this.dataOffset + 59] = f9;

        // In the b = 1 form the trailer repeats f1 and b itself at +60 and +61, which is why that
        // form allocates 62 instead of 60.
        if(b == 1) {
            this.buffer[this.dataOffset + 60] = f1;
            this.buffer[this.dataOffset + 61] = b;
        }

        if(flag1) {
            this.buffer[this.dataOffset + 62] = id2;
        }

        // Each optional tail byte below matches one size threshold above: +63 needs 64 bytes, +64
        // to +65 need 66, +66 to +67 need 68 and +68 to +69 need 70.
        if(h16 > 8) {
            this.buffer[this.dataOffset + 63] = f10;
        }

        if(h14 > 16) {
            this.buffer[this.dataOffset + 64] = f7;
            this.buffer[this.dataOffset + 65] = f8;
        }

        if(h16 > 16) {
            this.buffer[this.dataOffset + 66] = f11;
            this.buffer[this.dataOffset + 67] = id1;
        }

        if(isLongCmd) {
            this.buffer[this.dataOffset + 68] = f12;
            this.buffer[this.dataOffset + 69] = f13;
        }

        finishPacket();
    }

    public final void writeOpcode102(byte a, byte b, String nameValue, String uri, String user1, String user2, String extra,
                                     int count, byte[] values, byte f1, byte f2, byte f3, byte f4, byte f5, byte f6, byte f7,
                                     byte f8, byte f9, byte f10, byte f11, byte f12, byte f13, boolean flag1, int h14, int h16,
                                     byte f14, byte f15) {
        beginPacket();

        // Same size rules as writeOpcode100, shifted by 72 bytes: 136, 138 and 140 for the h16 and
        // h14 cases, 134 or 132 by b, 135 with flag1, and 142 when the 589911 bit is set.
        if(h16 > 8 || h14 > 16) {
            if(h16 > 8) {
                allocate(136);
            }

            if(h14 > 16) {
                allocate(138);
            }

            if(h16 > 16) {
                allocate(140);
            }
        } else {
            if(b == 1) {
                allocate(134);
            } else if(b == 0) {
                allocate(132);
            }

            if(flag1) {
                allocate(135);
            }
        }

        boolean isLong2 = this.config.cameraCount.isChannelSet(589911);
        if(isLong2) {
            allocate(142);
        }

        byte[] packedValues = null;
        this.buffer[this.dataOffset] = (byte) 102;
        this.buffer[this.dataOffset + 1] = a;

        // The long block is 124 bytes when b is 0 (+2 to +125) and 64 when b is 1; any other b
        // copies nothing.
        if(b == 0) {
            packedValues = AppContext.buildLongBlock(nameValue, uri, user1, extra, user2, count, values, f1, b, 124);
            System.arraycopy(packedValues, 0, this.buffer, this.dataOffset + 2, 124);
        } else if(b == 1) {
            packedValues = AppContext.buildLongBlock(nameValue, uri, user1, extra, user2, count, values, f1, b, 64);
            System.arraycopy(packedValues, 0, this.buffer, this.dataOffset + 2, 64);
        }

        // Fixed fields at +126 to +131, with f9 placed before f7 and f8 in the same way as
        // writeOpcode100.
        this.buffer[this.dataOffset + 126] = f2;
        this.buffer[this.dataOffset + 127] = f3;
        this.buffer[this.dataOffset + 128] = f4;
        this.buffer[this.dataOffset + 129] = f5;
        this.buffer[this.dataOffset + 130] = f6;
        this.buffer[this.dataOffset + 131] = f9;

        if(b == 1) {
            this.buffer[this.dataOffset + 132] = f1;
            this.buffer[this.dataOffset + 133] = b;
        }

        // Unlike writeOpcode100, the flag1 byte here is f13, and the h16 > 16 pair is f11 and f12.
        if(flag1) {
            this.buffer[this.dataOffset + 134] = f13;
        }

        if(h16 > 8) {
            this.buffer[this.dataOffset + 135] = f10;
        }

        if(h14 > 16) {
            this.buffer[this.dataOffset + 136] = f7;
            this.buffer[this.dataOffset + 137] = f8;
        }

        if(h16 > 16) {
            this.buffer[this.dataOffset + 138] = f11;
            this.buffer[this.dataOffset + 139] = f12;
        }

        if(isLong2) {
            this.buffer[this.dataOffset + 140] = f14;
            this.buffer[this.dataOffset + 141] = f15;
        }

        finishPacket();
    }

    public final void writeOpcode103(byte a, byte b, String name, String uri, int count, byte[] data, byte f1) {
        beginPacket();

        // 56 bytes when b is 1 (a 32-byte channel block plus f1 and b at +54 and +55), 54 when b
        // is 0 (a 52-byte block). Other values of b allocate nothing.
        if(b == 1) {
            allocate(56);
        } else if(b == 0) {
            allocate(54);
        }

        byte[] packed = null;
        this.buffer[this.dataOffset] = (byte) 103;
        this.buffer[this.dataOffset + 1] = a;

        // Builds the same channel block as writeOpcode100 with its own name, uri, count and data,
        // without the trailing settings fields.
        if(b == 0) {
            packed = AppContext.buildChannelBlock(name, uri, count, data, f1, b, 52);
            System.arraycopy(packed, 0, this.buffer, this.dataOffset + 2, 52);
        } else if(b == 1) {
            packed = AppContext.buildChannelBlock(name, uri, count, data, f1, b, 32);
            System.arraycopy(packed, 0, this.buffer, this.dataOffset + 2, 32);
        }

        if(b == 1) {
            this.buffer[this.dataOffset + 54] = f1;
            this.buffer[this.dataOffset + 55] = b;
        }

        finishPacket();
    }

    public final void writeOpcode104(byte a, String user1, String user2, String cloudUser, int count, byte[] extra, byte f1, byte f2) {
        beginPacket();

        // f2 of 1 gives 62 bytes and f2 of 0 gives 60; any other f2 allocates nothing and writes
        // only the code and a.
        if(f2 == 1) {
            allocate(62);
        } else if(f2 == 0) {
            allocate(60);
        }

        byte[] packed = null;
        this.buffer[this.dataOffset] = (byte) 104;
        this.buffer[this.dataOffset + 1] = a;

        // When f2 is 1, a 48-byte block goes at +2, and f1 and f2 sit at +60 and +61. Bytes +50 to
        // +59 are not written.
        if(f2 == 1) {
            packed = AppContext.buildExtendedCredentialBlock(user1, user2, cloudUser, count, extra, f2, 48);
            System.arraycopy(packed, 0, this.buffer, this.dataOffset + 2, 48);
            this.buffer[this.dataOffset + 60] = f1;
            this.buffer[this.dataOffset + 61] = f2;
        } else if(f2 == 0) {
            // When f2 is 0, cloudUser's raw bytes come first at +2 and the 52-byte block starts at
            // +8, so cloudUser must fit within 6 characters or it will be overwritten by the
            // block.
            System.arraycopy(cloudUser.getBytes(), 0, this.buffer, this.dataOffset + 2, cloudUser.length());
            packed = AppContext.buildExtendedCredentialBlock(user1, user2, cloudUser, count, extra, f2, 52);
            System.arraycopy(packed, 0, this.buffer, this.dataOffset + 8, 52);
        }

        finishPacket();
    }

    public final void writeOpcode112(byte f1, byte f2, String[] firstNames, String[] emails, byte f3, String[] uris1, String[] uris2, boolean extended) {
        beginPacket();

        // 192 bytes cover two 64-byte name slots (+3, +67), two 30-byte email slots (+131, +161)
        // and f3 at +191. Extended mode adds four 15-byte slots from +192 to +251.
        if(extended) {
            allocate(252);
        } else {
            allocate(192);
        }

        this.buffer[this.dataOffset] = (byte) 112;
        this.buffer[this.dataOffset + 1] = f1;
        this.buffer[this.dataOffset + 2] = f2;

        // Copies use the character count of each string, so each must fit its slot width, and each
        // array needs two entries.
        System.arraycopy(firstNames[0].getBytes(), 0, this.buffer, this.dataOffset + 3, firstNames[0].length());
        System.arraycopy(firstNames[1].getBytes(), 0, this.buffer, this.dataOffset + 67, firstNames[1].length());
        System.arraycopy(emails[0].getBytes(), 0, this.buffer, this.dataOffset + 131, emails[0].length());
        System.arraycopy(emails[1].getBytes(), 0, this.buffer, this.dataOffset + 161, emails[1].length());

        this.buffer[this.dataOffset + 191] = f3;

        if(extended) {
            System.arraycopy(uris1[0].getBytes(), 0, this.buffer, this.dataOffset + 192, uris1[0].length());
            System.arraycopy(uris1[1].getBytes(), 0, this.buffer, this.dataOffset + 207, uris1[1].length());
            System.arraycopy(uris2[0].getBytes(), 0, this.buffer, this.dataOffset + 222, uris2[0].length());
            System.arraycopy(uris2[1].getBytes(), 0, this.buffer, this.dataOffset + 237, uris2[1].length());
        }

        finishPacket();
    }

    public final void writeRawOpcodePair(byte a, byte b) {
        beginPacket();
        // a and b take the first two payload bytes, with no fixed code of its own; the third
        // allocated byte is not written.
        allocate(3);
        this.buffer[this.dataOffset] = a;
        this.buffer[this.dataOffset + 1] = b;
        finishPacket();
    }

    public final void writeOpcodeNeg124(byte value, byte[] data) {
        beginPacket();
        allocate(18);

        byte[] source = data;
        // Only a data array of exactly 16 bytes is sent; any other length is replaced by 16 zero
        // bytes, so the packet keeps its 18-byte size.
        if(data.length != 16) {
            source = new byte[16];
            Arrays.fill(source, (byte) 0);
        }

        this.buffer[this.dataOffset] = (byte) -124;
        this.buffer[this.dataOffset + 1] = value;
        // 16 bytes are copied from +2, right after the code and value.
        System.arraycopy(source, 0, this.buffer, this.dataOffset + 2, source.length);
        finishPacket();
    }

    public final void writeOpcodeNeg104Short(byte a, byte b, byte value) {
        beginPacket();
        allocate(5);
        // -104 is 0x98. b (the subtype) is written before a (the camera), the reverse of the
        // parameter order; +3 is a fixed 1.
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = b;
        this.buffer[this.dataOffset + 2] = a;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        this.buffer[this.dataOffset + 4] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg104Quad(byte a, byte b, byte c, byte d) {
        beginPacket();
        allocate(5);
        this.buffer[this.dataOffset] = (byte) -104;
        // This form writes a fixed 69 as the subtype, then a, c and d; b is not used.
        this.buffer[this.dataOffset + 1] = (byte) 69;
        this.buffer[this.dataOffset + 2] = a;
        this.buffer[this.dataOffset + 3] = c;
        this.buffer[this.dataOffset + 4] = d;
        finishPacket();
    }

    public final void writeOpcodeNeg104Int(byte a, byte b, int value) {
        beginPacket();
        allocate(8);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = b;
        this.buffer[this.dataOffset + 2] = a;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        // The int goes in 4 bytes at +4 through the three-argument intToBytes, which writes into
        // the packet buffer directly.
        AppContext.intToBytes(value, this.buffer, this.dataOffset + 4);
        finishPacket();
    }

    public final void writeOpcodeNeg87(byte a, String text1, byte flag, String text2) {
        beginPacket();

        allocate(58);
        this.buffer[this.dataOffset] = (byte) -87;
        // After the code come a fixed 1, then a, then the address text parsed by writeIpAddress at
        // +3, and flag at +7, so the address takes the 4 bytes +3 to +6.
        this.buffer[this.dataOffset + 1] = 1;
        this.buffer[this.dataOffset + 2] = a;

        AppContext.writeIpAddress(text1, this.buffer, this.dataOffset + 3);
        this.buffer[this.dataOffset + 7] = flag;

        int length = text2.length();
        // text2 is cut to its first 50 characters, filling up to +57 of the 58 bytes.
        AppContext.writeString(text2, this.buffer, this.dataOffset + 8, Math.min(length, 50));

        finishPacket();
    }

    public final void writeOpcodeNeg104Name(byte a, byte b, String text) {
        beginPacket();
        int length;
        // The feature bit tested with 589907 selects the long layout: 72 bytes with a 40-byte name
        // limit instead of 14 bytes with a 10-byte limit.
        boolean isUtf8Mode = this.config.cameraCount.isChannelSet(589907);

        int maxLength = 0;
        if(isUtf8Mode) {
            allocate(72);
            maxLength = 40;
        } else {
            allocate(14);
            maxLength = 10;
        }

        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 0;
        this.buffer[this.dataOffset + 2] = a;

        // Encode the name and shorten it until it fits the field
        byte[] data = null;
        // The name's charset follows the 589906 bit, as in writeStringList. Only the UTF-8 path
        // shortens the text to fit.
        boolean isUtf8 = this.config.cameraCount.isChannelSet(589906);
        if(isUtf8) {
            try {
                data = text.getBytes("UTF-8");
            } catch(UnsupportedEncodingException ex) {
                data = text.getBytes();
            }
            length = data.length;

            // The text is cut one character at a time and re-encoded, so length ends as the UTF-8
            // size of the shortened text, at most maxLength. A multi-byte character at the end is
            // dropped whole rather than split.
            while(length > maxLength) {
                text = text.substring(0, text.length() - 1);
                try {
                    length = text.getBytes("UTF-8").length;
                } catch(UnsupportedEncodingException ex) {
                    length = text.getBytes().length;
                }
            }
        } else {
            data = text.getBytes();
            length = data.length;
        }

        // The first up to 10 bytes of data go at +4, whatever the layout.
        int write = Math.min(length, 10);
        System.arraycopy(data, 0, this.buffer, this.dataOffset + 4, write);

        if(isUtf8Mode) {
            // In the long layout, bytes 10 onward go at +42. For example, a 15-byte name puts
            // bytes 0 to 9 at +4 to +13 and bytes 10 to 14 at +42 to +46; a name of 10 bytes or
            // fewer writes nothing here.
            if(length > 10 && length <= maxLength) {
                System.arraycopy(data, 10,  this.buffer, this.dataOffset + 42, length - 10);
            }
        }

        // +3 comes from the camera's camInstall byte, indexed by a; a must be a valid index into
        // that array and must not be negative.
        this.buffer[this.dataOffset + 3] = this.config.camInstall.bytes[a];
        finishPacket();
    }

    public final void writeExternalModeBlock(byte f1, byte f2, byte f3, byte f4, String mode16,
                                             byte mode1, byte mode2, byte chCount2, byte chCount, int port, byte chType,
                                             String videoName, String cameraName, int selCount, byte[] zoneVals, 
                                             byte frame, String frameText, byte earlyFlag, byte b2, byte b3, byte b4) {
        beginPacket();

        // Two feature bits steer the size: the 65639 bit chooses 205 against 73, and the 65645
        // bit, checked first, also enables the four bytes at +123 to +126. The 205 or 73 call
        // always runs after the 127 one.
        boolean isFlag = this.config.cameraCount.isChannelSet(65639);
        boolean isND = this.config.cameraCount.isChannelSet(65645);
        if(isND) {
            allocate(127);
        }

        if(isFlag) {
            allocate(205);
        } else {
            allocate(73);
        }

        this.buffer[this.dataOffset] = (byte) -104;
        // The subtype is a fixed 24. f1, f3 and f4 follow at +2 to +4, and f2 is not written.
        this.buffer[this.dataOffset + 1] = (byte) 24;
        this.buffer[this.dataOffset + 2] = f1;
        this.buffer[this.dataOffset + 3] = f3;
        this.buffer[this.dataOffset + 4] = f4;
        AppContext.writeString(mode16, this.buffer, this.dataOffset + 5, 8);
        this.buffer[this.dataOffset + 13] = mode1;
        this.buffer[this.dataOffset + 14] = mode2;
        this.buffer[this.dataOffset + 15] = chCount2;
        this.buffer[this.dataOffset + 16] = chCount;

        byte[] portBytes = new byte[2];
        // port goes through a 2-byte temporary array into +17 and +18.
        AppContext.intToBytes(portBytes, port);
        System.arraycopy(portBytes, 0, this.buffer, this.dataOffset + 17, portBytes.length);
        this.buffer[this.dataOffset + 19] = chType;

        // videoName (20 bytes) and cameraName (28) are packed into one 48-byte block by
        // buildUserBlock and copied at +20, filling up to +67.
        byte[] chBlock = AppContext.buildUserBlock(videoName, 20, cameraName, 28, selCount, zoneVals, (byte) 1, 48);
        System.arraycopy(chBlock, 0, this.buffer, this.dataOffset + 20, chBlock.length);

        if(isFlag) {
            // A frame text of 50 bytes or fewer is copied at +73, and 78 zero bytes from a new
            // array clear +127 to +204.
            if(frameText.getBytes().length <= 50) {
                byte[] modeBlock = new byte[78];
                System.arraycopy(frameText.getBytes(), 0, this.buffer, this.dataOffset + 73, frameText.getBytes().length);
                System.arraycopy(modeBlock, 0, this.buffer, this.dataOffset + 127, modeBlock.length);
            }

            // A longer text is copied whole at +73 and its bytes from index 50 are copied again at
            // +127. For example, a 60-byte text places bytes 50 to 59 at +127 to +136.
            if(frameText.getBytes().length > 50) {
                System.arraycopy(frameText.getBytes(), 0, this.buffer, this.dataOffset + 73, frameText.getBytes().length);
                System.arraycopy(frameText.getBytes(), 50, this.buffer, this.dataOffset + 127, frameText.getBytes().length - 50);
            }
        }

        if(isND) {
            this.buffer[this.dataOffset + 123] = earlyFlag;
            this.buffer[this.dataOffset + 124] = b2;
            this.buffer[this.dataOffset + 125] = b3;
            this.buffer[this.dataOffset + 126] = b4;
        }

        // Prints the packet length to standard output on every call.
        System.out.println("buildChangeExternalCameraManualMode() ML=" + getLength());
        finishPacket();
    }

    public final void writeOpcodeNeg91(byte[] mlMulticast, int mlPort, byte mlTtl, byte[] mlControl, byte[] mlLast,
                                       byte vmsTtl, byte[] vmsMulticast, byte[] vmsControl, String vmsName, String cloudUser,
                                       String vmsUser, int vmsPort, byte[] vmsExtra, byte f1) {
        beginPacket();
        // 92 bytes: two 4-byte groups and a 2-byte port, a fixed 1 at +7, two more 4-byte groups,
        // vmsTtl at +16, then two 4-byte groups from +17 to +24, vmsName (8) at +25, a 32-byte
        // user block at +33, zeros and f1 at +91.
        allocate(92);
        this.buffer[this.dataOffset] = (byte) -91;
        this.buffer[this.dataOffset + 1] = mlMulticast[0];
        this.buffer[this.dataOffset + 2] = mlMulticast[1];
        this.buffer[this.dataOffset + 3] = mlMulticast[2];
        this.buffer[this.dataOffset + 4] = mlMulticast[3];

        byte[] portBytes = new byte[2];
        AppContext.intToBytes(portBytes, mlPort);
        // The 2-byte port occupies +5 and +6, right before the fixed 1.
        System.arraycopy(portBytes, 0, this.buffer, this.dataOffset + 5, portBytes.length);
        this.buffer[this.dataOffset + 7] = 1;
        this.buffer[this.dataOffset + 8] = mlControl[0];
        this.buffer[this.dataOffset + 9] = mlControl[1];
        this.buffer[this.dataOffset + 10] = mlControl[2];
        this.buffer[this.dataOffset + 11] = mlControl[3];
        this.buffer[this.dataOffset + 12] = mlLast[0];
        this.buffer[this.dataOffset + 13] = mlLast[1];
        this.buffer[this.dataOffset + 14] = mlLast[2];
        this.buffer[this.dataOffset + 15] = mlLast[3];
        this.buffer[this.dataOffset + 16] = vmsTtl;
        this.buffer[this.dataOffset + 17] = vmsMulticast[0];
        this.buffer[this.dataOffset + 18] = vmsMulticast[1];
        this.buffer[this.dataOffset + 19] = vmsMulticast[2];
        this.buffer[this.dataOffset + 20] = vmsMulticast[3];
        this.buffer[this.dataOffset + 21] = vmsControl[0];
        this.buffer[this.dataOffset + 22] = vmsControl[1];
        this.buffer[this.dataOffset + 23] = vmsControl[2];
        this.buffer[this.dataOffset + 24] = vmsControl[3];

        AppContext.writeString(vmsName, this.buffer, this.dataOffset + 25, 8);

        byte[] block = null;
        // The literal "<no username>" marks a missing user: only cloudUser goes into the block,
        // with a 6-byte limit, instead of the cloudUser and vmsUser pair of 10 and 16 bytes.
        if(vmsUser.equals("<no username>")) {
            block = AppContext.buildNameOnlyBlock(cloudUser, 6, vmsPort, 32);
        } else {
            block = AppContext.buildUserBlock(cloudUser, 10, vmsUser, 16, vmsPort, vmsExtra, (byte) 1, 32);
        }

        System.arraycopy(block, 0, this.buffer, this.dataOffset + 33, block.length);
        // The fill ends at the exclusive index +90, so +65 to +89 are zeroed and +90 is left as
        // the buffer holds it.
        Arrays.fill(this.buffer, this.dataOffset + 65, this.dataOffset + 90, (byte) 0);
        this.buffer[this.dataOffset + 91] = f1;

        finishPacket();
    }

    public final void writeOpcodeNeg104Polyline(byte groupType, byte subType, Polyline shape) {
        beginPacket();
        // 70 bytes: a 6-byte header with subtype 61, then 4 bytes per point from +6, then the
        // separator text at +38. Up to 8 points fit before +38, since 6 + 8 * 4 = 38.
        allocate(70);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 61;
        this.buffer[this.dataOffset + 2] = groupType;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        this.buffer[this.dataOffset + 4] = subType;
        // The point count is sent as one byte, and each coordinate is written by putScaled with
        // the factor 10000.
        this.buffer[this.dataOffset + 5] = (byte) shape.getPoints().size();

        for(int index = 0; index < shape.getPoints().size(); ++index) {
            AppContext.putScaled(this.buffer, this.dataOffset + (index << 2) + 6, ((Point2D) shape.getPoints().get(index)).getX(), 10000);
            AppContext.putScaled(this.buffer, this.dataOffset + (index << 2) + 8, ((Point2D) shape.getPoints().get(index)).getY(), 10000);
        }

        // The separator is written with its own length and no cap, so it must fit the 32 bytes
        // from +38 to +69.
        AppContext.writeString(shape.getSeparator(), this.buffer, this.dataOffset + 38, shape.getSeparator().length());
        finishPacket();
    }

    public final void writeOpcodeNeg104Polyline2(byte groupType, byte subType, Polyline shape) {
        beginPacket();
        // 71 bytes: the same header and point layout as writeOpcodeNeg104Polyline with subtype 62,
        // and the shape's style byte at +70 in place of the separator. 16 points reach exactly
        // +69.
        allocate(71);
        
        this.buffer[this.dataOffset] = (byte)-104;
        this.buffer[this.dataOffset + 1] = (byte)62;
        this.buffer[this.dataOffset + 2] = groupType;
        this.buffer[this.dataOffset + 3] = (byte)1;
        this.buffer[this.dataOffset + 4] = subType;
        this.buffer[this.dataOffset + 5] = (byte)shape.getPoints().size();
        
        for(int index = 0; index < shape.getPoints().size(); ++index) {
            int pointOffset = this.dataOffset + (index << 2) + 6;
           AppContext.putScaled(this.buffer, pointOffset, ((Point2D)shape.getPoints().get(index)).getX(), 10000);
           pointOffset = this.dataOffset + (index << 2) + 8;
           AppContext.putScaled(this.buffer, pointOffset, ((Point2D)shape.getPoints().get(index)).getY(), 10000);
        }
        
        this.buffer[this.dataOffset + 70] = shape.getStyle();
        finishPacket();
     }

    public final void writeOpcodeNeg104Link(byte groupType, byte subType, Link link) {
        beginPacket();

        // Points come in pairs, and each pair counts as one entry of 9 bytes: for example, 4
        // points give 2 entries and 6 + 18 = 24 bytes.
        int payloadLength = 6 + link.getPoints().size() / 2 * 9;
        allocate(payloadLength);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 63;
        this.buffer[this.dataOffset + 2] = groupType;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        this.buffer[this.dataOffset + 4] = subType;
        this.buffer[this.dataOffset + 5] = (byte) (link.getPoints().size() / 2);
        // The direction goes out as the enum's ordinal, so reordering that enum changes what the
        // device receives.
        this.buffer[this.dataOffset + 6] = (byte) link.getDirection().ordinal();

        for(int index = 0; index < link.getPoints().size(); ++index) {
            // Point i starts at +7 + 4*i, after the direction byte, so the points start one byte
            // later than in the Polyline writers.
            AppContext.putScaled(this.buffer, this.dataOffset + (index << 2) + 7, ((Point2D) link.getPoints().get(index)).getX(), 10000);
            AppContext.putScaled(this.buffer, this.dataOffset + (index << 2) + 9, ((Point2D) link.getPoints().get(index)).getY(), 10000);
        }

        finishPacket();
    }

    public final void writeOpcode64(byte a, byte b, byte c, byte d, byte e, byte f, byte g, byte h) {
        beginPacket();
        allocate(15);
        // The subtype is a fixed 64. Arguments are spread over the offsets +5, +7, +8, +10, +11,
        // +13 and +14, leaving +4, +6, +9 and +12 unwritten.
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 64;
        this.buffer[this.dataOffset + 2] = a;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        this.buffer[this.dataOffset + 5] = b;
        this.buffer[this.dataOffset + 7] = c;
        this.buffer[this.dataOffset + 8] = d;
        this.buffer[this.dataOffset + 10] = e;
        this.buffer[this.dataOffset + 11] = f;
        this.buffer[this.dataOffset + 13] = g;
        this.buffer[this.dataOffset + 14] = h;
        finishPacket();
    }

    public final void writeOpcodeNeg104Mode65(byte a, byte b, byte c) {
        beginPacket();
        // Subtype 65 with b and c at +4 and +5 after the fixed 1.
        allocate(6);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 65;
        this.buffer[this.dataOffset + 2] = a;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        this.buffer[this.dataOffset + 4] = b;
        this.buffer[this.dataOffset + 5] = c;
        finishPacket();
    }

    public final void writeOpcodeNeg104Mode66(byte a, boolean f1, boolean f2, byte b, byte c, boolean f3, 
                                              byte d, byte e, boolean f4, byte f5, byte f6, byte f7, 
                                              byte f8, byte f9, boolean f10) {
        beginPacket();
        // 26 bytes, subtype 66. Booleans become 1 or 0, and values sit at scattered offsets from
        // +5 to +25; the odd even positions +4, +6, +8, +12, +16, +20, +22 and +24 are not
        // written.
        allocate(26);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 66;
        this.buffer[this.dataOffset + 2] = a;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        this.buffer[this.dataOffset + 5] = f7;
        this.buffer[this.dataOffset + 7] = f1 ? (byte) 1 : 0;
        this.buffer[this.dataOffset + 9] = f2 ? (byte) 1 : 0;
        this.buffer[this.dataOffset + 10] = b;
        this.buffer[this.dataOffset + 11] = c;
        this.buffer[this.dataOffset + 13] = f3 ? (byte) 1 : 0;
        this.buffer[this.dataOffset + 14] = d;
        this.buffer[this.dataOffset + 15] = e;
        this.buffer[this.dataOffset + 17] = f4 ? (byte) 1 : 0;
        this.buffer[this.dataOffset + 18] = f5;
        this.buffer[this.dataOffset + 19] = f6;
        this.buffer[this.dataOffset + 21] = f8;
        this.buffer[this.dataOffset + 23] = f9;
        this.buffer[this.dataOffset + 25] = f10 ? (byte) 1 : 0;
        finishPacket();
    }

    public final void writeOpcodeNeg104Area(byte groupType, byte optionA, Polyline shape) {
        beginPacket();
        // 9 header bytes plus 4 per point: 3 points give 21 bytes. +6 carries the AreaSetting
        // ordinal, so reordering RecordKind changes the wire value.
        int payloadLength = 9 + (shape.getPoints().size() << 2);
        allocate(payloadLength);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 67;
        this.buffer[this.dataOffset + 2] = groupType;
        this.buffer[this.dataOffset + 6] = (byte) RecordKind.AreaSetting.ordinal();
        this.buffer[this.dataOffset + 7] = optionA;
        this.buffer[this.dataOffset + 8] = (byte) shape.getPoints().size();

        for(int index = 0; index < shape.getPoints().size(); ++index) {
            // Point i starts at +9 + 4*i, with the same 10000 scale as the Polyline writers.
            AppContext.putScaled(this.buffer, this.dataOffset + (index << 2) + 9, ((Point2D) shape.getPoints().get(index)).getX(), 10000);
            AppContext.putScaled(this.buffer, this.dataOffset + (index << 2) + 11, ((Point2D) shape.getPoints().get(index)).getY(), 10000);
        }

        finishPacket();
    }

    public final void writeOpcodeNeg104ListScope(byte groupType, ListScope scopeType, byte mode1, byte mode2, boolean flag1, int count, boolean flag2, byte mode3) {
        beginPacket();
        allocate(47);

        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 67;
        this.buffer[this.dataOffset + 2] = groupType;
        // +6 carries the AdvanceInfo ordinal and +7 the scope's ordinal, so both enums' orders are
        // part of the wire format.
        this.buffer[this.dataOffset + 6] = (byte) RecordKind.AdvanceInfo.ordinal();
        this.buffer[this.dataOffset + 7] = (byte) scopeType.ordinal();
        this.buffer[this.dataOffset + 8] = mode1;
        this.buffer[this.dataOffset + 9] = mode2;
        this.buffer[this.dataOffset + 42] = flag2 ? (byte) 1 : 0;
        this.buffer[this.dataOffset + 43] = mode3;
        this.buffer[this.dataOffset + 44] = flag1 ? (byte) 1 : 0;
        // count is split low byte first: 300 is sent as 44 at +45 and 1 at +46. Bytes +10 to +41
        // are not written.
        this.buffer[this.dataOffset + 45] = (byte) count;
        this.buffer[this.dataOffset + 46] = (byte) (count >> 8 & 255);

        finishPacket();
    }

    public final void writeOpcodeNeg104Reset(byte groupType) {
        beginPacket();
        allocate(7);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 67;
        this.buffer[this.dataOffset + 2] = groupType;
        // Same subtype 67 header as the Area and ListScope writers, with a literal 3 at +6 in
        // place of a RecordKind ordinal.
        this.buffer[this.dataOffset + 6] = (byte) 3;
        finishPacket();
    }

    public final void writeOpcodeNeg90(byte mode, byte[] primary, byte[] secondary, boolean flag) {
        beginPacket();
        allocate(11);

        this.buffer[this.dataOffset] = (byte) -90;
        // Needs at least 4 bytes in primary and secondary. mode and the flag come last at +9 and
        // +10.
        this.buffer[this.dataOffset + 1] = primary[0];
        this.buffer[this.dataOffset + 2] = primary[1];
        this.buffer[this.dataOffset + 3] = primary[2];
        this.buffer[this.dataOffset + 4] = primary[3];
        this.buffer[this.dataOffset + 5] = secondary[0];
        this.buffer[this.dataOffset + 6] = secondary[1];
        this.buffer[this.dataOffset + 7] = secondary[2];
        this.buffer[this.dataOffset + 8] = secondary[3];
        this.buffer[this.dataOffset + 9] = mode;
        this.buffer[this.dataOffset + 10] = (byte) (flag ? 1 : 0);

        finishPacket();
    }

    public final void writeOpcodeNeg85(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -85;
        // The value is inverted: 0 is sent as 1 and any other value as 0.
        this.buffer[this.dataOffset + 1] = (byte) (value == 0 ? 1 : 0);
        finishPacket();

    }

    public final void writeOpcodeNeg123(byte[] data, int count) {
        beginPacket();
        // More than 16 channels send 32 bytes of data, otherwise 16; data must be at least that
        // long.
        if(count > 16) {
            allocate(33);
            this.buffer[this.dataOffset] = (byte) -123;
            System.arraycopy(data, 0, this.buffer, this.dataOffset + 1, 32);
        } else {
            allocate(17);
            this.buffer[this.dataOffset] = (byte) -123;
            System.arraycopy(data, 0, this.buffer, this.dataOffset + 1, 16);
        }

        finishPacket();
    }

    public final void writeOpcodeNeg100(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -100;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();

    }

    public final void writeOpcode80(boolean enable) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) 80;
        // Code 80 with the enable state as 1 or 0.
        this.buffer[this.dataOffset + 1] = (byte) (enable ? 1 : 0);
        finishPacket();
    }

    public final void writeOpcode79(PageRange2 range, boolean enablePages, int count) {
        beginPacket();

        // 8 bytes for the basic range, 24 when enablePages adds range.data[0..15] at +8, and 42
        // when count > 16. In the 42-byte case +8 to +23 are filled only if enablePages is also
        // set.
        if(count > 16) {
            allocate(42);
        } else if(enablePages) {
            allocate(24);
        } else {
            allocate(8);
        }

        byte[] valueBytes = new byte[4];
        // range.value is split into 4 bytes: the first two go at +5 and +6 always, the other two
        // only in the 42-byte form, at +24 and +25.
        AppContext.intToBytes(valueBytes, range.value);

        this.buffer[this.dataOffset] = (byte) 79;
        this.buffer[this.dataOffset + 1] = range.type;
        // the day (0-6) as an index, as the [4F] reply carries it back
        this.buffer[this.dataOffset + 2] = range.flags;
        this.buffer[this.dataOffset + 3] = (byte) range.offset;
        this.buffer[this.dataOffset + 4] = (byte) range.length;
        this.buffer[this.dataOffset + 5] = valueBytes[0];
        this.buffer[this.dataOffset + 6] = valueBytes[1];
        this.buffer[this.dataOffset + 7] = range.extra;

        if(enablePages) {
            System.arraycopy(range.data, 0, this.buffer, this.dataOffset + 8, 16);
        }

        if(count > 16) {
            this.buffer[this.dataOffset + 24] = valueBytes[2];
            this.buffer[this.dataOffset + 25] = valueBytes[3];
            // The second 16 bytes of range.data go at +26, so range.data must hold 32 bytes when
            // count > 16.
            System.arraycopy(range.data, 16, this.buffer, this.dataOffset + 26, 16);
        }

        finishPacket();
    }

    /**
     * Sixteen single-byte values follow opcode 114 in parameter order, then the period's weekdays
     * (the client's own byte).
     */
    public final void writeOpcode114(byte a, byte b, byte c, byte d, byte e, byte f, byte g, byte h, byte i, byte j, byte k, byte l, byte m, byte n, byte o, byte p, byte weekdays) {
        beginPacket();
        // 18 = code + 16 values + weekdays.
        allocate(18);
        this.buffer[this.dataOffset] = (byte) 114;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        this.buffer[this.dataOffset + 3] = c;
        this.buffer[this.dataOffset + 4] = d;
        this.buffer[this.dataOffset + 5] = e;
        this.buffer[this.dataOffset + 6] = f;
        this.buffer[this.dataOffset + 7] = g;
        this.buffer[this.dataOffset + 8] = h;
        this.buffer[this.dataOffset + 9] = i;
        this.buffer[this.dataOffset + 10] = j;
        this.buffer[this.dataOffset + 11] = k;
        this.buffer[this.dataOffset + 12] = l;
        this.buffer[this.dataOffset + 13] = m;
        this.buffer[this.dataOffset + 14] = n;
        this.buffer[this.dataOffset + 15] = o;
        this.buffer[this.dataOffset + 16] = p;
        this.buffer[this.dataOffset + 17] = weekdays;
        finishPacket();
    }

    /**
     * The external keyboard: mode (1 server and PTZ), id, baud rate (one bit), enable; the
     * client's own layout, read back by [C2].
     */
    public final void writeOpcodeNeg62(byte a, byte b, byte c, byte d) {
        beginPacket();
        allocate(5);
        // -62 is 0xC2, the same code the reply named above carries.
        this.buffer[this.dataOffset] = (byte) -62;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        this.buffer[this.dataOffset + 3] = c;
        this.buffer[this.dataOffset + 4] = d;
        finishPacket();
    }

    public final void writeOpcodeNeg98(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -98;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg128(byte a, byte b, byte c, byte d, int value, byte e, byte f, byte g, byte h) {
        beginPacket();
        // 11 bytes: four bytes, value in 2 bytes at +5 and +6, then four bytes.
        allocate(11);
        this.buffer[this.dataOffset] = (byte) -128;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        this.buffer[this.dataOffset + 3] = c;
        this.buffer[this.dataOffset + 4] = d;

        byte[] intBytes = new byte[2];
        // Only 2 bytes are produced from value, so the array's length sets the field width.
        AppContext.intToBytes(intBytes, value);

        this.buffer[this.dataOffset + 5] = intBytes[0];
        this.buffer[this.dataOffset + 6] = intBytes[1];
        this.buffer[this.dataOffset + 7] = e;
        this.buffer[this.dataOffset + 8] = f;
        this.buffer[this.dataOffset + 9] = g;
        this.buffer[this.dataOffset + 10] = h;
        finishPacket();
    }

    public final void writeOpcodeNeg97(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -97;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg95(byte value) {
        beginPacket();

        allocate(2);
        this.buffer[this.dataOffset] = (byte) -95;
        // The payload byte is always a literal 1; the argument value is not written.
        this.buffer[this.dataOffset + 1] = (byte) 1;
        finishPacket();
    }

    public final void writeOpcodeNeg94(byte marker, int value1, int value2) {
        beginPacket();

        allocate(10);
        this.buffer[this.dataOffset] = (byte) -94;
        this.buffer[this.dataOffset + 1] = marker;

        // One 4-byte temporary is reused for both values, which works because each value's bytes
        // are copied out before the second intToBytes call overwrites it.
        byte[] bytes = new byte[4];
        AppContext.intToBytes(bytes, value1);
        this.buffer[this.dataOffset + 2] = bytes[0];
        this.buffer[this.dataOffset + 3] = bytes[1];
        this.buffer[this.dataOffset + 4] = bytes[2];
        this.buffer[this.dataOffset + 5] = bytes[3];

        AppContext.intToBytes(bytes, value2);
        this.buffer[this.dataOffset + 6] = bytes[0];
        this.buffer[this.dataOffset + 7] = bytes[1];
        this.buffer[this.dataOffset + 8] = bytes[2];
        this.buffer[this.dataOffset + 9] = bytes[3];
        finishPacket();
    }

    public final void writeOpcodeNeg93(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -93;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg92(byte a, byte b) {
        beginPacket();
        allocate(3);
        this.buffer[this.dataOffset] = (byte) -92;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        finishPacket();
    }

    public final void writeOpcodeNeg101(byte a, byte b, byte[] payload) {
        beginPacket();
        // 27 bytes: code, a, b and 24 bytes of payload; a longer payload would run past the
        // allocated size.
        allocate(27);
        this.buffer[this.dataOffset] = (byte) -101;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        System.arraycopy(payload, 0, this.buffer, this.dataOffset + 3, payload.length);
        finishPacket();
    }

    public final void writeOpcodeNeg89(byte[] data) {
        ChannelSet features = this.config.cameraCount;
        beginPacket();

        // Chooses between 32 and 16 data bytes from the 262197 feature bit rather than a count
        // argument, unlike writeOpcodeNeg123.
        if(features.isChannelSet(262197)) {
            allocate(33);
            this.buffer[this.dataOffset] = (byte) -89;
            System.arraycopy(data, 0, this.buffer, this.dataOffset + 1, 32);
        } else {
            allocate(17);
            this.buffer[this.dataOffset] = (byte) -89;
            System.arraycopy(data, 0, this.buffer, this.dataOffset + 1, 16);
        }

        finishPacket();
    }

    public final void writeOpcodeNeg104Bits(byte a, String text, byte flag, int count) {
        beginPacket();
        allocate(105);

        byte[] bytes = null;
        try {
            // "ASCII" is a charset name every Java runtime supports; the catch falls back to the
            // default charset.
            bytes = text.getBytes("ASCII");
        } catch(UnsupportedEncodingException ex) {
            bytes = text.getBytes();
        }

        int length = bytes.length;
        // The code byte written is -63 (0xC1). The text then fills from +2, up to 100 bytes,
        // before flag at +102.
        this.buffer[this.dataOffset] = (byte) -63;
        this.buffer[this.dataOffset + 1] = a;
        System.arraycopy(bytes, 0, this.buffer, this.dataOffset + 2, length);
        this.buffer[this.dataOffset + 102] = flag;
        // count goes low byte first at +103 and high byte at +104; 513 gives 1 and 2.
        this.buffer[this.dataOffset + 103] = (byte) count;
        this.buffer[this.dataOffset + 104] = (byte) (count >> 8 & 255);
        finishPacket();
    }

    public final void writeOpcodeNeg66(boolean flag, byte a, byte b, byte c, byte d) {
        beginPacket();
        allocate(6);
        this.buffer[this.dataOffset] = (byte) -66;
        // The flag goes as 1 or 0 at +1, and a to d follow.
        this.buffer[this.dataOffset + 1] = (byte) (flag ? 1 : 0);
        this.buffer[this.dataOffset + 2] = a;
        this.buffer[this.dataOffset + 3] = b;
        this.buffer[this.dataOffset + 4] = c;
        this.buffer[this.dataOffset + 5] = d;
        finishPacket();
    }

    public final void writeOpcodeNeg104List(byte groupType, ListBundle bundle) {
        beginPacket();

        // bundle.version is used as the entry count: 9 bytes per entry after a 6-byte header, so 2
        // entries give 24 bytes, with entry 1 starting at +15. flags, points, indexes and codes
        // must each hold that many items.
        int payloadLength = 6 + bundle.version * 9;
        allocate(payloadLength);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 23;
        this.buffer[this.dataOffset + 2] = groupType;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        this.buffer[this.dataOffset + 5] = (byte) bundle.version;

        for(int index = 0; index < bundle.version; ++index) {
            this.buffer[this.dataOffset + (index * 9 + 6)] = AppContext.toByte(((Boolean) bundle.flags.get(index)).booleanValue());
            // x is scaled against 640 and y against 480, the same units sendMask uses.
            AppContext.putScaled(this.buffer, this.dataOffset + (index * 9 + 7), ((Point2D) bundle.points.get(index)).getX(), 640);
            AppContext.putScaled(this.buffer, this.dataOffset + (index * 9 + 9), ((Point2D) bundle.points.get(index)).getY(), 480);
            AppContext.putShort(this.buffer, this.dataOffset + (index * 9 + 11), ((Integer) bundle.indexes.get(index)).intValue());
            AppContext.putShort(this.buffer, this.dataOffset + (index * 9 + 13), ((Integer) bundle.codes.get(index)).intValue());
        }

        finishPacket();
    }

    public final void writeOpcodeNeg104Flags(byte a, byte b, ProgramRecord record) {
        beginPacket();
        allocate(17);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 55;
        // The subtype is a fixed 55, the camera byte is a fixed 0, and the selected state sits at
        // +4.
        this.buffer[this.dataOffset + 2] = (byte) 0;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        this.buffer[this.dataOffset + 4] = record.selected ? (byte) 1 : 0;
        // name and summary are written as addresses of 4 bytes each (+5 and +9), followed by the
        // 2-byte start and end values.
        AppContext.writeIpAddress(record.name, this.buffer, this.dataOffset + 5);
        AppContext.writeIpAddress(record.summary, this.buffer, this.dataOffset + 9);
        AppContext.putShort(this.buffer, this.dataOffset + 13, record.startValue);
        AppContext.putShort(this.buffer, this.dataOffset + 15, record.endValue);
        finishPacket();
    }

    public final void writeOpcodeNeg104Pair(byte a, byte b, byte c, byte d, byte e, byte f) {
        beginPacket();
        allocate(10);

        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 56;
        this.buffer[this.dataOffset + 2] = a;
        // c is inverted: 0 gives 1, and any other value gives 0. b is not written, and +3, +6 and
        // +8 are skipped.
        this.buffer[this.dataOffset + 4] = c == 0 ? (byte) 1 : 0;
        this.buffer[this.dataOffset + 5] = d;
        this.buffer[this.dataOffset + 7] = e;
        this.buffer[this.dataOffset + 9] = f;
        finishPacket();
    }

    public final void writeOpcodeNeg81(byte a, byte b, byte c) {
        beginPacket();
        allocate(4);
        // Code -81 (0xAF) and three argument bytes.
        this.buffer[this.dataOffset] = (byte) -81;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        this.buffer[this.dataOffset + 3] = c;
        finishPacket();
    }

    public final void writeOpcodeNeg70(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -70;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg71(byte a, byte b) {
        beginPacket();
        allocate(3);
        this.buffer[this.dataOffset] = (byte) -71;
        this.buffer[this.dataOffset + 1] = a;
        this.buffer[this.dataOffset + 2] = b;
        finishPacket();
    }

    public final void writeOpcodeNeg72Long(byte a, String authRef, boolean[] flags, byte p1, byte p2, byte p3, String extraText, byte f1, byte f2, byte f3, byte f4) {
        beginPacket();
        // 214 bytes: a at +2 (+1 is skipped), authRef at +3 with up to 100 bytes, 4 flags at +103,
        // p1 to p3, extraText at +110 with up to 100 bytes, then f1 to f4 at +210 to +213.
        allocate(214);

        this.buffer[this.dataOffset] = (byte) -72;
        this.buffer[this.dataOffset + 2] = a;

        byte[] bytes = null;
        try {
            bytes = authRef.getBytes("ASCII");
        } catch(UnsupportedEncodingException ex) {
            bytes = authRef.getBytes();
        }

        int length = bytes.length;
        System.arraycopy(bytes, 0, this.buffer, this.dataOffset + 3, length);
        // Exactly 4 flags are packed starting at +103.
        AppContext.putBoolArray(this.buffer, this.dataOffset + 103, 4, flags);
        this.buffer[this.dataOffset + 107] = p1;
        this.buffer[this.dataOffset + 108] = p2;
        this.buffer[this.dataOffset + 109] = p3;

        bytes = null;
        try {
            bytes = extraText.getBytes("ASCII");
        } catch(UnsupportedEncodingException ex) {
            bytes = extraText.getBytes();
        }

        length = bytes.length;
        System.arraycopy(bytes, 0, this.buffer, this.dataOffset + 110, length);
        this.buffer[this.dataOffset + 210] = f1;
        this.buffer[this.dataOffset + 211] = f2;
        this.buffer[this.dataOffset + 212] = f3;
        this.buffer[this.dataOffset + 213] = f4;

        // Prints p2 combined with f4 through toShort to standard output on every call.
        System.out.println("chagesetuppacker push period =" + AppContext.toShort(p2, f4));
        finishPacket();
    }

    public final void writeOpcodeNeg69(String text) {
        beginPacket();
        allocate(112);

        this.buffer[this.dataOffset] = (byte) -69;

        byte[] bytes = null;
        try {
            bytes = text.getBytes("ASCII");
        } catch(UnsupportedEncodingException ex) {
            bytes = text.getBytes();
        }

        int length = bytes.length;
        // The text starts at +2, leaving +1 unwritten; up to 110 bytes fit in the 112-byte
        // payload.
        System.arraycopy(bytes, 0, this.buffer, this.dataOffset + 2, length);
        finishPacket();
    }

    public final void writeOpcodeNeg68(byte marker, int value) {
        beginPacket();
        // 205 bytes are reserved, but only the first 4 (code, marker and a 2-byte value) are
        // written here.
        allocate(0xCD); //205

        byte[] valueBytes = new byte[2];
        AppContext.intToBytes(valueBytes, value);

        this.buffer[this.dataOffset] = (byte) -68;
        this.buffer[this.dataOffset + 1] = marker;
        this.buffer[this.dataOffset + 2] = valueBytes[0];
        this.buffer[this.dataOffset + 3] = valueBytes[1];

        finishPacket();
    }

    public final void writeOpcodeNeg67(byte marker, int value) {
        beginPacket();
        // Same fields as writeOpcodeNeg68 (code, marker, 2-byte value), in a 4-byte payload.
        allocate(4);

        byte[] valueBytes = new byte[2];
        AppContext.intToBytes(valueBytes, value);

        this.buffer[this.dataOffset] = (byte) -67;
        this.buffer[this.dataOffset + 1] = marker;
        this.buffer[this.dataOffset + 2] = valueBytes[0];
        this.buffer[this.dataOffset + 3] = valueBytes[1];

        finishPacket();
    }

    public final void writeOpcodeNeg64(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -64;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg78(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -78;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg76(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -76;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg75(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -75;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg74(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -74;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();
    }

    public final void writeOpcodeNeg80(byte value) {
        beginPacket();
        allocate(2);
        this.buffer[this.dataOffset] = (byte) -80;
        this.buffer[this.dataOffset + 1] = value;
        finishPacket();

    }

    public final void writeOpcodeNeg104Mode(byte a, byte b, byte c, byte d) {
        beginPacket();
        allocate(10);

        this.buffer[this.dataOffset] = (byte) -104;
        // The subtype is a fixed 10. b goes at +6, and +4, +5 and +7 are not written.
        this.buffer[this.dataOffset + 1] = (byte) 10;
        this.buffer[this.dataOffset + 2] = a;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        this.buffer[this.dataOffset + 6] = b;

        // c picks one bit in the byte at +8, counted from the top: 0 gives 64, 1 gives 32, and so
        // on down to 6, which gives 1, that is 64 >> c. Any other c leaves +8 unwritten.
        switch(c) {
            case 0: {
                this.buffer[this.dataOffset + 8] = (byte) 64;
                break;
            }

            case 1: {
                this.buffer[this.dataOffset + 8] = (byte) 32;
                break;
            }

            case 2: {
                this.buffer[this.dataOffset + 8] = (byte) 16;
                break;
            }

            case 3: {
                this.buffer[this.dataOffset + 8] = (byte) 8;
                break;
            }

            case 4: {
                this.buffer[this.dataOffset + 8] = (byte) 4;
                break;
            }

            case 5: {
                this.buffer[this.dataOffset + 8] = (byte) 2;
                break;
            }

            case 6: {
                this.buffer[this.dataOffset + 8] = (byte) 1;
                break;
            }
        }

        this.buffer[this.dataOffset + 9] = d;
        finishPacket();
    }

    public final void readTwoValues(ByteSetting setting1, ByteSetting setting2) {
        // Reads back from the packet currently in the buffer instead of building one. Both
        // settings are set only when at least 3 bytes are present; shorter packets leave them
        // unchanged.
        int length = getLength();

        if(length >= 3) {
            setting1.setValue(this.buffer[this.dataOffset + 1]);
            setting2.setValue(this.buffer[this.dataOffset + 2]);
        }
    }

    public final void writeStringLength(String value) {
        beginPacket();
        int length = value.length();

        // The size is the full length plus 1, but at most 252 characters are written, so a
        // 300-character value allocates 301 bytes and writes 252 of them.
        allocate(length + 1);
        this.buffer[this.dataOffset] = (byte) -83;
        AppContext.writeString(value, this.buffer, this.dataOffset + 1, Math.min(length, 252));
        finishPacket();
    }

    /**
     * Same header order as writeOpcodeNeg104Short: camera a's record of subtype b, then each value
     * in width bytes, low byte first, from +4 (three or four 4-byte numbers, or four single bytes).
     */
    public final void writeOpcodeNeg104Values(byte a, byte b, int[] values, int width) {
        beginPacket();
        // For example, three values with width 4 give 4 + 12 = 16 bytes, the values sitting at +4,
        // +8 and +12.
        allocate(4 + values.length * width);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = b;
        this.buffer[this.dataOffset + 2] = a;
        this.buffer[this.dataOffset + 3] = (byte) 1;

        for(int index = 0; index < values.length; ++index) {
            // A fresh width-sized array per value makes intToBytes produce exactly width bytes for
            // each one.
            byte[] valueBytes = new byte[width];
            AppContext.intToBytes(valueBytes, values[index]);
            System.arraycopy(valueBytes, 0, this.buffer, this.dataOffset + 4 + index * width, width);
        }

        finishPacket();
    }

    /**
     * Every privacy mask of one camera, in the layout the camera settings reply ([-104] group 23)
     * is read with: the multiple-mask flag, the count, then per mask its on/off byte, x and y as
     * 2-byte fractions of 640 and 480, width and height in 640x480 units.
     */
    public final void sendMask(byte camera, com.aldaza.data.MaskData mask) {
        beginPacket();
        // Mask i occupies +6 + 9*i to +14 + 9*i; for example, the third mask (i = 2) starts at
        // +24.
        allocate(6 + mask.count * 9);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = (byte) 23;
        this.buffer[this.dataOffset + 2] = camera;
        this.buffer[this.dataOffset + 3] = (byte) 1;
        this.buffer[this.dataOffset + 4] = mask.enabled ? (byte) 1 : (byte) 0;
        // The count is sent as one byte, so more than 127 masks would wrap to a negative value.
        this.buffer[this.dataOffset + 5] = (byte) mask.count;
        for (int i = 0; i < mask.count; i++) {
            int offset = this.dataOffset + 6 + i * 9;
            this.buffer[offset] = ((Boolean) mask.enabledFlags.get(i)).booleanValue() ? (byte) 1 : (byte) 0;
            AppContext.putScaled(this.buffer, offset + 1, ((Point2D) mask.points.get(i)).getX(), 640);
            AppContext.putScaled(this.buffer, offset + 3, ((Point2D) mask.points.get(i)).getY(), 480);
            AppContext.putShort(this.buffer, offset + 5, ((Integer) mask.widths.get(i)).intValue());
            AppContext.putShort(this.buffer, offset + 7, ((Integer) mask.heights.get(i)).intValue());
        }
        finishPacket();
    }

    /**
     * A camera's record ('C' [98 subType camera ...], 205 bytes), laid out as DeviceCommandPacket
     * reads subtype 24: type and sub type codes, label (8), address (4), port (2, low first), the
     * camera type (high nibble) with the username flag, the username (20) and password (28) as one
     * 48-byte block encrypted with key, the flag at 72, the URL (its first 50 characters at 73, the
     * rest at 127), service type, first slot, the slot's index in its group and the sub type.
     */
    public final void setFields(byte camera, byte subType, byte typeCode, byte subTypeCode, String label, byte ip1, byte ip2, byte ip3,
            byte ip4, int port, byte typeAndUser, String password, String user, int count, byte[] key, byte flag, String url,
            byte serviceType, byte firstSlot, byte index, byte sub) {
        beginPacket();
        allocate(205);
        this.buffer[this.dataOffset] = (byte) -104;
        this.buffer[this.dataOffset + 1] = subType;
        // The camera comes after the subtype here, matching the order of the other 0x98 writers.
        this.buffer[this.dataOffset + 2] = camera;
        this.buffer[this.dataOffset + 3] = typeCode;
        this.buffer[this.dataOffset + 4] = subTypeCode;
        AppContext.writeString(label, this.buffer, this.dataOffset + 5, 8);
        this.buffer[this.dataOffset + 13] = ip1;
        this.buffer[this.dataOffset + 14] = ip2;
        this.buffer[this.dataOffset + 15] = ip3;
        this.buffer[this.dataOffset + 16] = ip4;
        AppContext.putShort(this.buffer, this.dataOffset + 17, port);
        this.buffer[this.dataOffset + 19] = typeAndUser;
        // Note the argument order: user is given first with 20 bytes and password second with 28,
        // inside one 48-byte block.
        byte[] credentials = AppContext.buildUserBlock(user, 20, password, 28, count, key, (byte) 1, 48);
        System.arraycopy(credentials, 0, this.buffer, this.dataOffset + 20, 48);
        this.buffer[this.dataOffset + 72] = flag;
        // For example, a 120-character URL sends characters 0 to 49 at +73 and characters 50 to
        // 119 at +127; a URL of 50 characters or fewer sends an empty second part.
        AppContext.writeString(url.length() > 50 ? url.substring(0, 50) : url, this.buffer, this.dataOffset + 73, 50);
        this.buffer[this.dataOffset + 123] = serviceType;
        this.buffer[this.dataOffset + 124] = firstSlot;
        this.buffer[this.dataOffset + 125] = index;
        this.buffer[this.dataOffset + 126] = sub;
        AppContext.writeString(url.length() > 50 ? url.substring(50) : "", this.buffer, this.dataOffset + 127, 78);
        finishPacket();
    }

    /**
     * Page 21: writes one level of the PTZ zoom table, [A0 level asc(4) dec(4)], as
     * DeviceCommandPacket.parseZoomLevel reads it (the opcode is a guess, see there).
     */
    public final void setZoomLevel(byte level, int asc, int dec) {
        beginPacket();
        allocate(10);
        // -96 is 0xA0. asc and dec follow as 4-byte values at +2 and +6, written into the buffer
        // directly by the three-argument intToBytes.
        this.buffer[this.dataOffset] = (byte) -96;
        this.buffer[this.dataOffset + 1] = level;
        AppContext.intToBytes(asc, this.buffer, this.dataOffset + 2);
        AppContext.intToBytes(dec, this.buffer, this.dataOffset + 6);
        finishPacket();
    }
}
