/*
 * Sends one parameter byte in a type 0x5A packet, using the shared header, length and checksum
 * steps of CommandPacket.
 */
package com.aldaza.h.command;

import com.aldaza.codec.AppContext;

/**
 * One-byte parameter command (packet type 0x5A).
 */
public final class ByteParamCommand extends CommandPacket {
    public ByteParamCommand(AppContext paramContext) {
        super(paramContext);
    }

    @Override
    protected final void beginPacket() {
        super.beginPacket();
        this.buffer[this.typeOffset] = 0x5A;
    }

    /**
     * Only the low 8 bits are sent, so 300 goes out as 44.
     */
    public final void setByteParam(int paramInt) {
        this.beginPacket();
        this.allocate(1);
        this.buffer[this.dataOffset] = (byte) paramInt;
        this.finishPacket();
    }
}
