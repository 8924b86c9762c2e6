/*
 * Treats bytes 5, 6, 8 and 9 of an action block as a 32-entry mask of 8 indices per byte, and
 * exposes byte 7 as a separate value. isSet and set share the same mapping from index to byte and
 * bit, and both ignore indices outside 0 to 31.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class RelayAction extends ActionBlock {
    public RelayAction(ByteBlock block) {
        super(block);
    }

    // Bits 0-15 live in bytes 5-6; bits 16-31 in bytes 8-9 when the block is long enough
    public final boolean isSet(int index) {
        if (index >= 0 && index < 32) {
            int offset = 0;
            int bit = 0;
            // For example, index 12 maps to byte 6, bit 4, and index 19 to byte 8, bit 3. For
            // indices 16 to 31 on a block shorter than 10 bytes, offset and bit stay 0, so both
            // methods act on bit 0 of byte 0.
            if (index < 8) {
                offset = 5;
                bit = index;
            } else if (index < 16) {
                offset = 6;
                bit = index - 8;
            } else if (data.length >= 10) {
                if (index < 24) {
                    offset = 8;
                    bit = index - 16;
                } else if (index < 32) {
                    offset = 9;
                    bit = index - 24;
                }
            }
            if (AppContext.getBit(data[offset], bit) != 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final void set(int index, boolean on) {
        if (index >= 0 && index < 32) {
            int offset = 0;
            int bit = 0;
            if (index < 8) {
                offset = 5;
                bit = index;
            } else if (index < 16) {
                offset = 6;
                bit = index - 8;
            } else if (data.length >= 10) {
                if (index < 24) {
                    offset = 8;
                    bit = index - 16;
                } else if (index < 32) {
                    offset = 9;
                    bit = index - 24;
                }
            }
            // setBit's result replaces the whole byte, so the other seven indices in that byte
            // keep the values they had.
            data[offset] = AppContext.setBit(data[offset], bit, on);
            return;
        }
    }

    public final byte getByte7() {
        return data[7];
    }

    public final void setByte7(byte b) {
        data[7] = b;
    }
}
