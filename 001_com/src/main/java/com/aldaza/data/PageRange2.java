package com.aldaza.data;

import java.util.Arrays;

/**
 * reset and copyFrom never touch slot.
 */
public final class PageRange2 {
    public byte type = 2;
    public byte flags = 0;
    public int offset = 0;
    public int length = 0;
    public int value = 0;
    public byte extra = 0;
    public byte[] data = new byte[32];
    public int slot = -1;

    public PageRange2(ProgramTable table) {}

    public final void reset() {
        type = 2;
        flags = 0;
        offset = 0;
        length = 0;
        value = 0;
        extra = 0;
        for (int i = 0; i < data.length; i++) {
            data[i] = 0;
        }
    }

    /**
     * flags, offset and length keep their own values. data gets a fresh array of the source's
     * length.
     */
    public final void copyFrom(PageRange2 other) {
        type = other.type;
        value = other.value;
        extra = other.extra;
        data = Arrays.copyOf(other.data, other.data.length);
    }
}
