/*
 * Wraps a ByteBlock as a RecordView whose accessors read and write bytes 5 and 6 of the view's
 * data in place, and whose getBlock returns the base class's header block.
 */
package com.aldaza.data;

public final class TimeSection extends RecordView {
    public TimeSection(ByteBlock block) {
        super(block);
    }

    public final ByteBlock getBlock() {
        return header;
    }

    public final byte getByte5() {
        return data[5];
    }

    public final byte getByte6() {
        return data[6];
    }

    public final void setByte5(byte b) {
        this.data[5] = b;
    }

    public final void setByte6(byte b) {
        this.data[6] = b;
    }
}
