/*
 * Builds type 0x58 write packets whose first payload byte, 0x00, 0x05 or 0x01, marks raw bytes, a
 * 16-bit value or a single byte.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;

/**
 * Write commands (packet type 0x58).
 */
public final class WriteCommand extends CommandPacket {
    public WriteCommand(AppContext paramContext) {
        super(paramContext);
    }

    @Override
    protected final void beginPacket() {
        super.beginPacket();
        this.buffer[this.typeOffset] = 0x58;
    }

    public final void writeBytes(byte[] paramArray, int paramInt) {
        this.beginPacket();
        // The marker byte and the data must fit in the one-byte length, so at most 254 data bytes
        // are allowed.
        this.allocate(paramInt + 1);
        this.buffer[this.dataOffset] = 0x00;
        System.arraycopy(paramArray, 0, this.buffer, this.dataOffset + 1, paramInt);
        this.finishPacket();
    }

    public final void writeShort(short paramShort) {
        this.beginPacket();
        this.allocate(3);
        this.buffer[this.dataOffset] = 0x05;
        // The low byte goes first, so 0x1234 is sent as 34 12.
        this.buffer[this.dataOffset + 1] = (byte) paramShort;
        this.buffer[this.dataOffset + 2] = (byte) (paramShort >> 8);
        this.finishPacket();
    }

    public final void writeByte(byte paramByte) {
        this.beginPacket();
        this.allocate(2);
        this.buffer[this.dataOffset] = (byte) 0x01;
        this.buffer[this.dataOffset + 1] = paramByte;
        this.finishPacket();
    }
}
