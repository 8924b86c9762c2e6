/*
 * Builds type 0x4D control packets in which the first payload byte is a sub-command code and the
 * remaining bytes are the caller's arguments. Each writer rebuilds the whole packet in place, so
 * the buffer holds only the command written last.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;

/**
 * Control commands (packet type 0x4D).
 */
public final class ControlCommand extends CommandPacket {
    public ControlCommand(AppContext paramContext) {
        super(paramContext);
    }

    @Override
    protected final void beginPacket() {
        super.beginPacket();
        this.buffer[this.typeOffset] = 0x4D;
    }

    /**
     * Example: argument 0x05 gives 77 4D 02 38 0E 05 0B in checksum mode 0, with a header checksum
     * of 0x77 ^ 0x4D ^ 0x02 = 0x38 and a payload checksum of 0x0E ^ 0x05 = 0x0B.
     */
    public final void writeCommand1(byte paramByte) {
        this.beginPacket();
        this.allocate(2);
        this.buffer[this.dataOffset] = 0x0E;
        this.buffer[this.dataOffset + 1] = paramByte;
        this.finishPacket();
    }

    /**
     * Same two-byte layout as writeCommand1, with code 0x09.
     */
    public final void writeCommand2(byte paramByte) {
        this.beginPacket();
        this.allocate(2);
        this.buffer[this.dataOffset] = 0x09;
        this.buffer[this.dataOffset + 1] = paramByte;
        this.finishPacket();
    }

    /**
     * The flag is sent as 1 or 0.
     */
    public final void writeFlag1(boolean paramBoolean) {
        this.beginPacket();
        this.allocate(2);
        this.buffer[this.dataOffset] = 0x11;
        this.buffer[this.dataOffset + 1] = (byte) (paramBoolean ? 0x01 : 0x00);
        this.finishPacket();
    }

    /**
     * Code 0x0A is followed by both bytes in argument order; writeCommand4 and writeCommand5
     * differ only in their codes, 0x0B and 0x0C.
     */
    public final void writeCommand3(byte paramByte1, byte paramByte2) {
        this.beginPacket();
        this.allocate(3);
        this.buffer[this.dataOffset] = 0x0A;
        this.buffer[this.dataOffset + 1] = paramByte1;
        this.buffer[this.dataOffset + 2] = paramByte2;
        this.finishPacket();
    }

    public final void writeCommand4(byte paramByte1, byte paramByte2) {
        this.beginPacket();
        this.allocate(3);
        this.buffer[this.dataOffset] = 0x0B;
        this.buffer[this.dataOffset + 1] = paramByte1;
        this.buffer[this.dataOffset + 2] = paramByte2;
        this.finishPacket();
    }

    public final void writeCommand5(byte paramByte1, byte paramByte2) {
        this.beginPacket();
        this.allocate(3);
        this.buffer[this.dataOffset] = 0x0C;
        this.buffer[this.dataOffset + 1] = paramByte1;
        this.buffer[this.dataOffset + 2] = paramByte2;
        this.finishPacket();
    }

    /**
     * The third argument is placed before the second, so arguments a, b, c go out as 0x10 a c b.
     */
    public final void writeCommand6(byte paramByte1, byte paramByte2, byte paramByte3) {
        this.beginPacket();
        this.allocate(4);
        this.buffer[this.dataOffset] = 0x10;
        this.buffer[this.dataOffset + 1] = paramByte1;
        this.buffer[this.dataOffset + 2] = paramByte3;
        this.buffer[this.dataOffset + 3] = paramByte2;
        this.finishPacket();
    }

    /**
     * The payload is nine bytes: code 0x17, then the eight arguments in order.
     */
    public final void writeCommand7(byte paramByte1, byte paramByte2, byte paramByte3, byte paramByte4,
                                    byte paramByte5, byte paramByte6, byte paramByte7, byte paramByte8) {
        this.beginPacket();
        this.allocate(9);
        this.buffer[this.dataOffset] = 0x17;
        this.buffer[this.dataOffset + 1] = paramByte1;
        this.buffer[this.dataOffset + 2] = paramByte2;
        this.buffer[this.dataOffset + 3] = paramByte3;
        this.buffer[this.dataOffset + 4] = paramByte4;
        this.buffer[this.dataOffset + 5] = paramByte5;
        this.buffer[this.dataOffset + 6] = paramByte6;
        this.buffer[this.dataOffset + 7] = paramByte7;
        this.buffer[this.dataOffset + 8] = paramByte8;
        this.finishPacket();
    }

    /**
     * True is sent as 0x07 rather than 1, and false as 0.
     */
    public final void writeFlag2(boolean paramBoolean) {
        this.beginPacket();
        this.allocate(2);
        this.buffer[this.dataOffset] = 0x18;
        this.buffer[this.dataOffset + 1] = (byte) (paramBoolean ? 0x07 : 0x00);
        this.finishPacket();
    }
}
