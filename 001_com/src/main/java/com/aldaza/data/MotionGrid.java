/*
 * Views a ByteBlock's data as a grid of 16 columns by 12 rows, one bit per cell, packed into bytes
 * 4 to 27, followed by single settings bytes from 28 up. Grid reads test single bits with
 * AppContext.getBit, and writes go through AppContext.setBit or whole-byte fills. copyGrid
 * overwrites the grid and bytes 28 to 30 from another raw array. The accessors for bytes 31 to 37
 * first check the array length and return 0 or do nothing when the block is too short, and reading
 * byte 37 also records that the read happened in byte37Read.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.Arrays;

public final class MotionGrid extends RecordView {
    public boolean byte37Read = false;

    public MotionGrid(ByteBlock block) {
        super(block);
    }

    // Columns 0-7 are stored in bytes 4-15, columns 8-15 in bytes 16-27, one byte per row
    public final boolean isCellOn(int column, int row) {
        // A row or column outside 0-11 or 0-15 returns false without touching the data. Column 0
        // maps to bit 7 and column 7 to bit 0. For example, column 10, row 3 gives index 3 + 4 +
        // 12 = 19 and bit 15 - 10 = 5. A cell counts as on when its bit is not 1.
        if (row >= 0 && row < 12 && column >= 0 && column < 16) {
            int index = row + 4;
            int bit = 7 - column;
            if (column >= 8) {
                bit = 15 - column;
                index += 12;
            }
            if (AppContext.getBit(data[index], bit) != 1) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final void fill(boolean on) {
        byte[] bs = new byte[24];
        // Since a bit that is not 1 reads as on, passing on writes 0 into all 24 grid bytes and
        // passing off writes -1, with every bit set. Bytes outside 4 to 27 are left unchanged.
        Arrays.fill(bs, (byte) (on ? 0 : -1));
        System.arraycopy(bs, 0, data, 4, bs.length);
    }

    public final void setCell(int column, int row, boolean on) {
        // Uses the same index and bit mapping as isCellOn, passes on straight to
        // AppContext.setBit, and ignores positions outside the grid without error.
        if (row >= 0 && row < 12 && column >= 0 && column < 16) {
            int index = row + 4;
            int bit = 7 - column;
            if (column >= 8) {
                bit = 15 - column;
                index += 12;
            }
            data[index] = AppContext.setBit(data[index], bit, on);
            return;
        }
    }

    public final byte getByte28() {
        return data[28];
    }

    public final void setByte28(byte b) {
        this.data[28] = b;
    }

    public final byte getByte29() {
        return data[29];
    }

    public final void setByte29(byte b) {
        this.data[29] = b;
    }

    public final void copyGrid(byte[] bs) {
        // Copies the 24 grid bytes and bytes 28, 29 and 30 from bs at the same offsets. bs must
        // hold at least 31 bytes, or ArrayIndexOutOfBoundsException is thrown partway through.
        // Bytes 0 to 3 and 31 onward keep their values.
        System.arraycopy(bs, 4, data, 4, 24);
        data[29] = bs[29];
        data[28] = bs[28];
        data[30] = bs[30];
    }

    public final byte getByte30() {
        return data[30];
    }

    public final void setByte30(byte b) {
        this.data[30] = b;
    }

    public final byte getByte31() {
        // A block shorter than 32 bytes has no byte 31, so this returns 0 and the setter below
        // does nothing; a caller cannot tell a short block from a stored 0.
        if (data.length >= 32) {
            return data[31];
        }
        return 0;
    }

    public final void setByte31(byte b) {
        if (this.data.length >= 32) {
            this.data[31] = b;
        }
    }

    public final byte getByte32() {
        if (data.length >= 33) {
            return data[32];
        }
        return 0;
    }

    public final void setByte32(byte b) {
        if (this.data.length >= 33) {
            this.data[32] = b;
        }
    }

    public final byte getByte33() {
        if (data.length >= 34) {
            return data[33];
        }
        return 0;
    }

    public final void setByte33(byte b) {
        if (this.data.length >= 34) {
            this.data[33] = b;
        }
    }

    public final byte getByte34() {
        if (data.length >= 35) {
            return data[34];
        }
        return 0;
    }

    public final void setByte34(byte b) {
        if (this.data.length >= 35) {
            this.data[34] = b;
        }
    }

    public final byte getByte35() {
        if (data.length >= 36) {
            return data[35];
        }
        return 0;
    }

    public final byte getByte36() {
        if (data.length >= 37) {
            return data[36];
        }
        return 0;
    }

    public final byte getByte37() {
        if (data.length >= 38) {
            // byte37Read only ever turns true, and only when the block has at least 38 bytes;
            // nothing in this class clears it.
            byte37Read = true;
            return data[37];
        }
        return 0;
    }
}
