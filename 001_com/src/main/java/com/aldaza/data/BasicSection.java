/*
 * Wraps a ByteBlock in a RecordView and adds nothing to the base class.
 */
package com.aldaza.data;

public final class BasicSection extends RecordView {
    public BasicSection(ByteBlock block) {
        super(block);
    }
}
