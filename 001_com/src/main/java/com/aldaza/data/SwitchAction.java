/*
 * Treats bytes 5 to 8 of an action block as a 32-entry mask of 8 indices per byte. Unlike
 * RelayAction, this class uses byte 7 for indices 16 to 23 rather than as a separate value. isSet
 * and set share one mapping from index to byte and bit, and isFirstByteClear tests byte 5 on its
 * own.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class SwitchAction extends ActionBlock {
    public SwitchAction(ByteBlock block) {
        super(block);
    }

    // Bits 0-15 live in bytes 5-6; bits 16-31 in bytes 7-8 when the block is long enough
    public final boolean isSet(int index) {
        if (index >= 0 && index < 32) {
            int offset = 0;
            int bit = 0;
            // For example, index 12 maps to byte 6, bit 4, and index 19 to byte 7, bit 3. For
            // indices 16 to 31 on a block shorter than 9 bytes, offset and bit stay 0, so both
            // methods act on bit 0 of byte 0.
            if (index < 8) {
                offset = 5;
                bit = index;
            } else if (index < 16) {
                offset = 6;
                bit = index - 8;
            } else if (data.length >= 9) {
                if (index < 24) {
                    offset = 7;
                    bit = index - 16;
                } else if (index < 32) {
                    offset = 8;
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
            } else if (data.length >= 9) {
                if (index < 24) {
                    offset = 7;
                    bit = index - 16;
                } else if (index < 32) {
                    offset = 8;
                    bit = index - 24;
                }
            }
            // setBit's result replaces the whole byte, so the other indices in that byte keep
            // their values.
            data[offset] = AppContext.setBit(data[offset], bit, on);
            return;
        }
    }

    public final boolean isFirstByteClear() {
        // Byte 5 holds indices 0 to 7, so this is true only when none of those eight bits is set,
        // whatever indices 8 and up hold.
        if (data[5] == 0) {
            return true;
        }
        return false;
    }
}
