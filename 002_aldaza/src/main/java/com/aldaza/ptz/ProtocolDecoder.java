/*
 * Interprets a driver buffer as a small byte language and turns a command offset into the bytes
 * sent to the device. PtzController.parseDriver first fills the shared OffsetTable and the buffer
 * field, resets counts and indexes, and then calls buildState. decode, findTagOffset and the
 * private readers all index into that same buffer through those offsets. Bytes below 0x80 are
 * literals, 0x8F escapes the next byte, and 0x9X takes one parameter byte. Other 0x8X bytes and
 * 0xAX end a sequence. An offset of -1 means absent and makes each reader return early.
 */
package com.aldaza.ptz;

import com.aldaza.stream.InputBuffer;

public final class ProtocolDecoder {

    // PTZ驱动解码器，负责按驱动数据将控制指令转换为协议命令

    private byte mode;
    private DecodeState state;
    private OffsetTable offsets;
    /**
     * Column chosen per counterOffsets row by decode's 0x92 command; parseDriver zeroes it and
     * PtzController.setCount changes it.
     */
    private byte[] counts;
    /**
     * Column chosen per matrixOffsets row by buildState and by decode's 0x93 command; parseDriver
     * resets all ten to 0.
     */
    private byte[] indexes;
    /**
     * Driver bytes that every stored offset indexes into; while it is null, each reader returns at
     * once.
     */
    public InputBuffer buffer;

    ProtocolDecoder() {
        this.state = new DecodeState();
        this.counts = new byte[5];
        this.indexes = new byte[10];
        this.buffer = null;
        this.offsets = new OffsetTable();
    }

    /**
     * decode adds this to each 0x90 count byte after subtracting one; parseDriver sets it to 1, so
     * those bytes pass through unchanged.
     */
    public final void setMode(byte mode) {
        this.mode = mode;
    }

    public final OffsetTable getOffsets() {
        return this.offsets;
    }

    public final byte[] getCounts() {
        return this.counts;
    }

    public final byte[] getIndexes() {
        return this.indexes;
    }

    /**
     * Fills DecodeState from the driver and must run after the offsets are collected. Each value
     * comes from the dotted number after the 0x86 marker in its command, if that number is
     * positive. Otherwise it falls back to the dotted number in a matrixOffsets row at the current
     * index, or to a constant when that gives 0.
     */
    public final void buildState() {
        int i = 0;
        while (i < 16) {
            byte v;
            // The test is signed, so a missing marker, -1, or a value above 127 all take the
            // default of 2.
            if ((v = this.parseDottedValue(this.findAltTagOffset(this.offsets.cmdOffsets[i]))) > 0) {
                this.state.slots[i] = v;
            } else {
                this.state.slots[i] = 2;
            }
            ++i;
        }
        // Row 0 supplies the default for groupA row 0; a parsed 0 becomes 3.
        byte v = this.parseDottedValue(this.offsets.matrixOffsets[0][this.indexes[0]]);
        if (v == 0) {
            v = 3;
        }
        i = 0;
        while (i < 4) {
            byte v2;
            if ((v2 = this.parseDottedValue(this.findAltTagOffset(this.offsets.gridOffsetsA[0][i]))) > 0) {
                // Found values are shifted by 2 in this row, e.g. a marker reading 5 stores 7.
                this.state.groupA[0][i] = (byte) (v2 + 2);
            } else {
                this.state.groupA[0][i] = v;
            }
            ++i;
        }
        v = this.parseDottedValue(this.offsets.matrixOffsets[1][this.indexes[1]]);
        if (v == 0) {
            v = 3;
        }
        i = 0;
        while (i < 4) {
            byte v2;
            if ((v2 = this.parseDottedValue(this.findAltTagOffset(this.offsets.gridOffsetsA[1][i]))) > 0) {
                // Rows 1 and 2 shift found values by 3 instead.
                this.state.groupA[1][i] = (byte) (v2 + 3);
            } else {
                this.state.groupA[1][i] = v;
            }
            ++i;
        }
        v = this.parseDottedValue(this.offsets.matrixOffsets[0][this.indexes[0]]);
        if (v == 0) {
            v = 3;
        }
        i = 0;
        while (i < 4) {
            byte v2;
            if ((v2 = this.parseDottedValue(this.findAltTagOffset(this.offsets.gridOffsetsA[2][i]))) > 0) {
                this.state.groupA[2][i] = (byte) (v2 + 3);
            } else {
                this.state.groupA[2][i] = v;
            }
            ++i;
        }
        // groupB rows take their defaults from matrix rows 2, 3 and 4, falling back to 2, 1 and 1,
        // and store found values unshifted.
        v = this.parseDottedValue(this.offsets.matrixOffsets[2][this.indexes[2]]);
        if (v == 0) {
            v = 2;
        }
        i = 0;
        while (i < 2) {
            byte v2;
            if ((v2 = this.parseDottedValue(this.findAltTagOffset(this.offsets.gridOffsetsB[0][i]))) > 0) {
                this.state.groupB[0][i] = v2;
            } else {
                this.state.groupB[0][i] = v;
            }
            ++i;
        }
        v = this.parseDottedValue(this.offsets.matrixOffsets[3][this.indexes[3]]);
        if (v == 0) {
            v = 1;
        }
        i = 0;
        while (i < 2) {
            byte v2;
            if ((v2 = this.parseDottedValue(this.findAltTagOffset(this.offsets.gridOffsetsB[1][i]))) > 0) {
                this.state.groupB[1][i] = v2;
            } else {
                this.state.groupB[1][i] = v;
            }
            ++i;
        }
        v = this.parseDottedValue(this.offsets.matrixOffsets[4][this.indexes[4]]);
        if (v == 0) {
            v = 1;
        }
        i = 0;
        while (i < 2) {
            byte v2;
            if ((v2 = this.parseDottedValue(this.findAltTagOffset(this.offsets.gridOffsetsB[2][i]))) > 0) {
                this.state.groupB[2][i] = v2;
            } else {
                this.state.groupB[2][i] = v;
            }
            ++i;
        }
        v = this.parseDottedValue(this.offsets.matrixOffsets[5][this.indexes[5]]);
        if (v == 0) {
            v = 1;
        }
        byte v2;
        // The two pairs follow the same rule, defaulting from matrix rows 5 and 6, or 1.
        if ((v2 = this.parseDottedValue(this.findAltTagOffset(this.offsets.pairOffsets[0]))) > 0) {
            this.state.pairs[0] = v2;
        } else {
            this.state.pairs[0] = v;
        }
        v = this.parseDottedValue(this.offsets.matrixOffsets[6][this.indexes[6]]);
        if (v == 0) {
            v = 1;
        }
        if ((v2 = this.parseDottedValue(this.findAltTagOffset(this.offsets.pairOffsets[1]))) > 0) {
            this.state.pairs[1] = v2;
        } else {
            this.state.pairs[1] = v;
        }
        // All ten entries share one default from matrix row 7, or 3 when that row gives 0.
        v = this.parseDottedValue(this.offsets.matrixOffsets[7][this.indexes[7]]);
        if (v == 0) {
            v = 3;
        }
        i = 0;
        while (i < 10) {
            if ((v2 = this.parseDottedValue(this.findAltTagOffset(this.offsets.entryOffsets[i]))) > 0) {
                this.state.entries[i] = v2;
            } else {
                this.state.entries[i] = v;
            }
            ++i;
        }
    }

    /**
     * Decodes the command at tagOffset into buffer and returns the number of bytes written, which
     * is at most 128. The loop stops at a terminator byte or when 128 bytes are written; buffer
     * must hold 128.
     */
    public final int decode(int tagOffset, byte[] buffer) {

        // Returns an empty result instead of reading from a missing driver or an absent offset.
        if (this.buffer == null || tagOffset == -1) {
            return 0;
        }
        boolean done = false;
        InputBuffer ib = null;
        int src = tagOffset;
        int dst = 0;
        int escStart = 0;
        // Each pass writes at most one byte, so the dst check alone keeps output within 128.
        while (dst < 128 && !done) {
            ib = this.buffer;
            byte b = ib.data[src++];
            // nibbleH holds the low four bits and nibbleHi the high four, which choose the opcode.
            int nibbleH = ((b & 0xFF) & 0xF) & 0xFF;
            int nibbleHi = (b & 0xFF) >> 4;
            switch (nibbleHi) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                // Literal bytes 0x00 to 0x7F are copied unchanged.
                case 7: {
                    buffer[dst++] = b;
                    continue;
                }
                case 8: {
                    switch (nibbleH) {
                        // Escape for a literal byte of 0x80 or above, e.g. 0x8F 0x05 emits 0x85.
                        case 15: {
                            buffer[dst++] = (byte) ((this.buffer.data[src++] & 0xFF) ^ 0x80);
                            continue;
                        }
                        // Any other 0x8X ends decoding, including 0x85, so decoding from a
                        // command's start stops at its 0x85 section.
                        default: {
                            done = true;
                            continue;
                        }
                    }
                }
                // Two-byte command: sp is the parameter byte, split into sph (low nibble) and spl
                // (high nibble); b stays 0 unless a lookup below succeeds.
                case 9: {
                    ib = this.buffer;
                    int sp = ib.data[src++] & 0xFF;
                    int sph = sp & 0xF;
                    int spl = (sp & 0xFF) >> 4;
                    b = 0;
                    switch (nibbleH) {
                        // Emits the escaped byte at countOffsets[sph] plus mode minus 1; a sph of
                        // 3 or more emits mode minus 1.
                        case 0: {
                            if (sph < 3) {
                                b = this.readEscapedByte(this.offsets.countOffsets[sph]);
                            }
                            buffer[dst++] = (byte) ((b & 0xFF) + (this.mode & 0xFF) - 1);
                            continue;
                        }
                        // Emits a checksum over the bytes written since the last checksum (or the
                        // start) and resets that mark.
                        case 1: {
                            if (sph < 3) {
                                b = this.readEscapedByte(this.offsets.tripleOffsets[sph]);
                            }
                            // 校验字节：对上一个校验位置之后的数据求和、异或或取补码
                            int checkType = b & 0xFF;
                            // Example: with 0x10 0x20 0x30 written, type 0 sums to 0x60, type 1
                            // XORs to 0x00 and type 2 negates to 0xA0. A type such as 0x10, with a
                            // nonzero high nibble, skips the first byte and sums 0x50.
                            int length = dst - escStart;
                            int start = escStart;
                            byte check;
                            if (length >= 1 && buffer != null && escStart != -1) {
                                // The type byte is the 0xA7 tag's parameter, so A7 12 stored at
                                // tripleOffsets[2] yields type 0x12: skip one byte, then negate
                                // the sum.
                                if ((checkType & 0xF0) != 0) {
                                    start = escStart + 1;
                                    --length;
                                }
                                int sum = 0;
                                switch (checkType & 0xF) {
                                    case 0:
                                        for (int k = 0; k < length; ++k) {
                                            sum += buffer[start + k] & 0xFF;
                                        }
                                        break;
                                    case 1:
                                        for (int k = 0; k < length; ++k) {
                                            sum ^= buffer[start + k] & 0xFF;
                                        }
                                        break;
                                    case 2:
                                        for (int k = 0; k < length; ++k) {
                                            sum += buffer[start + k] & 0xFF;
                                        }
                                        // Two's complement, so the sum plus the checksum is 0
                                        // modulo 256.
                                        sum = ~sum + 1;
                                        break;
                                    // Types 3 to 15 emit 0; an absent type offset reads as 0xFF
                                    // and lands here after skipping the first byte.
                                    default:
                                        break;
                                }
                                check = (byte) sum;
                            } else {
                                // With nothing written since the mark, 0xFF is emitted.
                                check = -1;
                            }
                            buffer[dst] = check;
                            ++dst;
                            // Moving the mark makes the next checksum cover only bytes after this
                            // one.
                            escStart = dst;
                            continue;
                        }
                        // Reads counterOffsets[spl] at column counts[spl]; only rows 0 to 2 exist,
                        // so other spl values emit 0.
                        case 2: {
                            if (spl < 5 && spl < this.offsets.counterOffsets.length) {
                                b = this.readEscapedByte(this.offsets.counterOffsets[spl][this.counts[spl]]);
                            }
                            buffer[dst++] = b;
                            continue;
                        }
                        // Row 8 is emitted as a plain decimal. Other rows scale the dotted value
                        // by the finalOffset decimal over 10, e.g. 2.5 read as 25 with a 4 gives
                        // 10.
                        case 3: {
                            if (spl < 10 && spl < this.offsets.matrixOffsets.length) {
                                if (spl == 8) {
                                    b = this.parseDecimal(this.offsets.matrixOffsets[spl][this.indexes[spl]]);
                                } else {
                                    b = (byte) ((this.parseDottedValue(this.offsets.matrixOffsets[spl][this.indexes[spl]])
                                            & 0xFF) * (this.parseDecimal(this.offsets.finalOffset) & 0xFF) / 10);
                                }
                            }
                            buffer[dst++] = b;
                            continue;
                        }
                        // Parameter commands 0x94 to 0x9F consume both bytes and emit nothing.
                        default: {
                            continue;
                        }
                    }
                }
                // Any 0xAX ends decoding.
                case 10: {
                    done = true;
                    continue;
                }
            }
            // Only high nibbles 11 to 15 reach here, so each of those skips one following byte as
            // well.
            ++src;
        }
        return dst;
    }

    /**
     * Reads up to three ASCII digits and stops at the first non-digit, giving 0 when none are
     * found. The result is cast to byte, so 255 comes back as -1 and callers mask it with 0xFF.
     */
    private byte parseDecimal(int offset) {
        if (this.buffer == null || offset == -1) {
            return -1;
        }
        int v = 0;
        int count = 0;
        int src = offset;
        while (count < 3 && (this.buffer.data[src] & 0xFF) >= 48 && (this.buffer.data[src] & 0xFF) <= 57) {
            v = v * 10 + ((this.buffer.data[src++] & 0xFF) - 48);
            ++count;
        }
        return (byte) v;
    }

    /**
     * Returns the byte at offset, or the next byte XOR 0x80 when it is the 0x8F escape. This
     * matches how decode treats escaped literals.
     */
    private byte readEscapedByte(int offset) {
        if (this.buffer == null || offset == -1) {
            return -1;
        }
        if ((this.buffer.data[offset] & 0xFF) != 143) {
            return this.buffer.data[offset];
        }
        return (byte) ((this.buffer.data[offset + 1] & 0xFF) ^ 0x80);
    }

    /**
     * Scans at most 128 bytes from offset for the 0x85 marker and returns the position just after
     * it. It skips escaped and parameter bytes so they are not taken for markers, and returns 0 if
     * another 0x8X or an 0xAX comes first.
     */
    public final int findTagOffset(int offset) {
        if (this.buffer == null || offset == -1) {
            return -1;
        }
        boolean done = false;
        int tagOffset = 0;
        int pos = 0;
        while (pos < 128 && !done) {
            int low = this.buffer.data[offset + pos] & 0xFF & 0xF;
            int high = (this.buffer.data[offset + pos++] & 0xFF) >> 4;
            switch (high) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: {
                    continue;
                }
                case 8: {
                    if (low == 5) {
                        tagOffset = offset + pos;
                        done = true;
                        continue;
                    }
                    if (low == 15) {
                        ++pos;
                        continue;
                    }
                    done = true;
                    continue;
                }
                default: {
                    ++pos;
                    continue;
                }
                case 10: {
                    done = true;
                    continue;
                }
            }
        }
        return tagOffset;
    }

    /**
     * Same scan as findTagOffset but looks for 0x86. It steps over the byte after 0x85 as well as
     * after 0x8F, so an 0x85 section does not stop the search.
     */
    private int findAltTagOffset(int offset) {
        if (this.buffer == null || offset == -1) {
            return -1;
        }
        boolean done = false;
        int tagOffset = 0;
        int pos = 0;
        while (pos < 128 && !done) {
            int low = this.buffer.data[offset + pos] & 0xFF & 0xF;
            int high = (this.buffer.data[offset + pos++] & 0xFF) >> 4;
            switch (high) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7: {
                    continue;
                }
                case 8: {
                    if (low == 6) {
                        tagOffset = offset + pos;
                        done = true;
                        continue;
                    }
                    if (low == 15 || low == 5) {
                        ++pos;
                        continue;
                    }
                    done = true;
                    continue;
                }
                default: {
                    ++pos;
                    continue;
                }
                case 10: {
                    done = true;
                    continue;
                }
            }
        }
        return tagOffset;
    }

    /**
     * Reads three characters at most, accumulating digits and skipping dots, which also count
     * toward the three. For example, 1.5 gives 15 and 12x gives 12. Any other character ends the
     * read, and the value is cast to byte.
     */
    private byte parseDottedValue(int offset) {
        if (this.buffer == null || offset == -1) {
            return -1;
        }
        int v = 0;
        int src = offset;
        int i = 0;
        while (i < 3) {
            if ((this.buffer.data[src] & 0xFF) >= 48 && (this.buffer.data[src] & 0xFF) <= 57) {
                v = v * 10 + ((this.buffer.data[src++] & 0xFF) - 48);
            } else {
                if ((this.buffer.data[src] & 0xFF) != 46)
                    break;
                ++src;
            }
            ++i;
        }
        return (byte) v;
    }

}
