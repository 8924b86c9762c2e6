/*
 * Builds type 0x50 packets that carry a configuration block or a single byte, and reads a
 * big-endian 32-bit value from a received payload.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;
import com.aldaza.data.IntSetting;

/**
 * Data commands (packet type 0x50).
 * Writes configuration data and reads a 32-bit value.
 */
public final class DataCommand extends CommandPacket {
    public DataCommand(AppContext paramContext) {
        super(paramContext);
    }

    @Override
    protected final void beginPacket() {
        super.beginPacket();
        this.buffer[this.typeOffset] = 0x50;
    }

    /**
     * The second byte argument picks the layout. A value of -1 sends 6 bytes and 0 sends 52 bytes.
     * A value of 1 sends 52 bytes followed by the first byte argument and two bytes of 1. Arrays
     * shorter than the payload leave the zeros written by allocate, and longer ones are cut off.
     */
    public final void writeConfig(byte[] paramArray, byte paramByte1, byte paramByte2, byte paramByte3) {
        this.beginPacket();
        if (paramByte2 == -1) {
            this.allocate(6);
            System.arraycopy(paramArray, 0, this.buffer, this.dataOffset, Math.min(6, paramArray.length));
        } else if (paramByte2 == 0) {
            this.allocate(52);
            System.arraycopy(paramArray, 0, this.buffer, this.dataOffset, Math.min(52, paramArray.length));
        } else if (paramByte2 == 1) {
            this.allocate(55);
            System.arraycopy(paramArray, 0, this.buffer, this.dataOffset, Math.min(52, paramArray.length));
            this.buffer[this.dataOffset + 52] = paramByte1;
            this.buffer[this.dataOffset + 53] = paramByte2;
            this.buffer[this.dataOffset + 54] = 1;
        }

        this.finishPacket();
    }

    /**
     * Only the low 8 bits of the value are sent.
     */
    public final void writeValue(int paramInt) {
        this.beginPacket();
        this.allocate(1);
        this.buffer[this.dataOffset] = (byte) paramInt;
        this.finishPacket();
    }

    /**
     * Needs at least 5 payload bytes, otherwise the field is left unchanged; payload 7F 00 00 01
     * 02 gives 258 because byte 0 is skipped.
     */
    public final void readValue(IntSetting paramNumericField) {
        int tmpDataLen;
        if ((tmpDataLen = this.getLength()) >= 5) {
            // Big-endian 32-bit value after the first payload byte
            paramNumericField.setValue(
                    AppContext.toUnsigned(this.buffer[this.dataOffset + 1]) << 24 |
                            AppContext.toUnsigned(this.buffer[this.dataOffset + 2]) << 16 |
                            AppContext.toUnsigned(this.buffer[this.dataOffset + 3]) << 8 |
                            AppContext.toUnsigned(this.buffer[this.dataOffset + 4])
            );
        }
    }
}
