/*
 * Wraps a ByteBlock as a RecordView whose only added accessors read and write byte 4 of its data
 * array in place.
 */
package com.aldaza.data;

public final class SingleByteSection extends RecordView {
    public SingleByteSection(ByteBlock block) {
        super(block);
    }

    public final byte getByte4() {
        return data[4];
    }

    public final void setByte4(byte b) {
        this.data[4] = b;
    }
}
