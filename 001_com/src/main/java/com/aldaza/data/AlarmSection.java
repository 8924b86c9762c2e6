/*
 * Wraps a ByteBlock as a RecordView whose accessors read and write bytes 2 and 3 of the view's
 * data array in place, and whose getBlock returns the base class's header block.
 */
package com.aldaza.data;

public final class AlarmSection extends RecordView {
    public AlarmSection(EventTable settings, ByteBlock block) {
        super(block);
    }

    public final ByteBlock getBlock() {
        return header;
    }

    public final byte getByte2() {
        return data[2];
    }

    public final byte getByte3() {
        return data[3];
    }

    public final void setByte2(byte b) {
        this.data[2] = b;
    }

    public final void setByte3(byte b) {
        this.data[3] = b;
    }
}
