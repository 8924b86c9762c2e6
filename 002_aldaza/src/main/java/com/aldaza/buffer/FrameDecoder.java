/*
 * Decodes compressed frames into per-slot YUV planes and turns a finished frame into ARGB pixels.
 * resetSlots must run first: it allocates the sixteen slots that decodeFrame and getDecoder index.
 * decodeFrame builds or rebuilds the slot's Decoder when the slot is empty or the size differs,
 * and reads a stream type from an XOR over the first off bytes. It then decodes the frame strip by
 * strip, sixteen lines at a time, writing anchor samples, interpolated predictions and corrections
 * into the Decoder's planes. The block counts it gathers decide whether the frame is complete, and
 * the resulting flag gates toRgb, which packs the planes into 0xAARRGGBB ints; resetAll resets
 * every built decoder.
 */
package com.aldaza.buffer;

import com.aldaza.codec.AppContext;

public final class FrameDecoder {
    /**
     * Decoders indexed by slot. The array is null until resetSlots allocates it, and each entry
     * stays null until decodeFrame first builds a decoder for that slot.
     */
    private Decoder[] slots = null;
    /**
     * Handed to every Decoder built here. While it is null, decodeFrame neither builds a missing
     * decoder nor rebuilds one whose size no longer matches the request.
     */
    private AppContext source;
    /**
     * True only when the most recent decodeFrame call, on whichever slot, returned 1. toRgb
     * refuses every slot while it is false.
     */
    private boolean ready = false;

    /**
     * Stores the context only. slots stays null until resetSlots runs, so decodeFrame and
     * getDecoder both need that call first.
     */
    public FrameDecoder(AppContext source) {
        this.source = source;
    }

    /**
     * Allocates a fresh array of sixteen empty slots unless an array of that length already
     * exists, in which case the existing decoders are kept; either way it returns 0. A repeated
     * call therefore does not drop decoders, and resetAll is what resets them.
     */
    public final int resetSlots(int requestedCount) {
        if ((this.slots != null) && (this.slots.length == 16)) {
            return 0;
        }

        this.slots = new Decoder[16];
        int idx = 0;
        while (idx < this.slots.length) {
            this.slots[idx] = null;
            idx = idx + 1;
        }

        return 0;
    }

    /**
     * Decodes one frame from src into the slot's decoder. It returns 1 when the frame is complete,
     * 0 when decoding raised no error but blocks are still missing, or the negative status of the
     * first block row that failed. off is both the number of bytes XORed to find the stream type
     * and the guard for an empty stream: an off of 0 or less decodes no block and yields -256.
     */
    public final int decodeFrame(int slot, byte[] src, int off, int width, int height) {
        if ((slot < 0) || (slot >= this.slots.length)) {
            return -1;
        }

        // The decoder is rebuilt when the slot is empty or its width or height differs from the
        // request, and the old decoder's buffers are released first. With a null source this step
        // is skipped, and any existing decoder is used at its old size.
        if (((this.slots[slot] == null) || (this.slots[slot].width != width) ||
                (this.slots[slot].height != height)) && (this.source != null)) {
            if (this.slots[slot] != null) {
                this.slots[slot].releaseBuffers();
                this.slots[slot] = null;
            }

            this.slots[slot] = new Decoder(width, height, this.source);
        }

        Decoder dec = this.slots[slot];
        // The decoder's own height and width, not the arguments, drive the loops below; this
        // matters when a null source left an older decoder in place.
        int frameHeight = dec.height;
        int result = 0;
        // Int offsets of the current strip and block row into the Y, U and V planes. Each int
        // packs four 8-bit samples, so sample positions are divided by four, and chroma positions
        // are also halved because the chroma planes are half width.
        int[] planeOffsets = {0, 0, 0};
        // Bit reader over src. Every decodeRuns, decodeMapped and read call below advances it, so
        // those calls must stay in the order the stream was written.
        ByteSegment seg = new ByteSegment();
        // Counts the blocks received in this call only. Because it restarts at zero here, only
        // blocks decoded in this same call count toward completion at the end.
        dec.pendingCount = 0;

        // The XOR of all bytes tells the stream type
        byte streamType;
        // With no bytes to check, the type is 0 and the call goes straight to -256.
        if (off <= 0) {
            streamType = 0;
        } else {
            // The reader starts at byte 0 with an empty bit buffer. The XOR pass below reads the
            // bytes directly and leaves the position alone.
            seg.data = src;
            seg.pos = 0;
            seg.bitCount = 0;
            seg.bitBuffer = 0;
            int checksum = 0;
            // XORs src[0] through src[off-1], so src must hold at least off bytes or Java throws
            // ArrayIndexOutOfBoundsException.
            for (int idx = 0; idx < off; idx++) {
                checksum ^= seg.data[idx];
            }
            // The XOR selects the type. 90 means type 1 with nothing to skip. -86, together with
            // src[0] equal to 85, means src[1] carries the type. Any other value gives type 0, and
            // a type of 0 or below, including a negative src[1], ends in -256.
            byte check = (byte) (checksum & 0xff);
            if (check == 90) {
                streamType = 1;
            } else if (check == -86 && seg.data[0] == 85) {
                // Steps over the two header bytes so that the first run decode starts after them.
                seg.pos += 2;
                streamType = seg.data[1];
            } else {
                streamType = 0;
            }
        }

        // mode starts as the stream type. Type 1 uses strips up to the decoder's maxHeight wide.
        // Types above 1 use 640-wide strips and never enter the mode 1 branches.
        byte mode = streamType;
        if (streamType > 0) {
            int frameWidth = dec.width;
            // Sample column where the current strip begins; it grows by each strip's width.
            int stripStart = 0;
            // Samples per padded row: the frame width plus the border columns. Dividing by four
            // later gives ints per row.
            int stride = dec.width + dec.borderCols;
            int stripLimit;
            if (mode == 1) {
                stripLimit = dec.maxHeight;
                // Mode 1 is kept only when the frame is wider than one strip. A narrower frame is
                // decoded as a single strip with the mode 0 interpolation.
                if (frameWidth <= stripLimit) {
                    mode = 0;
                }
            } else {
                // Types above 1 use a fixed strip width of 640 samples.
                stripLimit = 640;
            }

            // The frame is decoded in vertical strips, each in rows of 16 lines
            while (true) {
                // Offsets restart at the top of the planes for each strip and move right by
                // stripStart samples. For stripStart 640, Y moves 160 ints and U and V move 80
                // ints each.
                planeOffsets[0] = 0;
                planeOffsets[1] = 0;
                planeOffsets[2] = 0;
                planeOffsets[0] += stripStart / 4;
                planeOffsets[1] += stripStart / 2 / 4;
                planeOffsets[2] += stripStart / 2 / 4;
                int stripWidth;
                // The last strip takes whatever width is left: a 1000-wide frame with a 640 limit
                // decodes strips of 640 and 360.
                if ((stripWidth = frameWidth - stripStart) > stripLimit) {
                    stripWidth = stripLimit;
                }

                // One pass per 16-line block row, rounding up: a height of 480 gives 30 rows and a
                // height of 482 gives 31.
                for (int blockRow = 0; blockRow < (frameHeight + 15) / 16; blockRow++) {
                    int[][] planes = dec.planes;
                    int blockCount = 0;
                    int status = 0;
                    // Mask entries per block row cover each 4x4 block of the 16 Y lines plus the 8
                    // lines of each half-width chroma plane. For stripWidth 640, blocksPerRow is
                    // 160: Y needs 4 x 160 entries and U and V need 2 x 80 each. That is 960 in
                    // all, which equals 640 x 24 / 16.
                    int maskLength = stripWidth * 24 / 16;
                    // maskBlock0 flags which blocks are present in this row, and a decodeRuns
                    // result of 0 gives -128. When no block is flagged, status stays 0 and the row
                    // adds nothing to the pending count.
                    if (dec.decodeRuns(dec.maskBlock0, maskLength, seg) != 0) {
                        if ((blockCount = Decoder.countNonZero(dec.maskBlock0, maskLength)) > 0) {
                            // maskBlock1 has one entry per present block and marks the detail
                            // blocks; the other present blocks are solid. A failure here gives
                            // -64.
                            if (dec.decodeRuns(dec.maskBlock1, blockCount, seg) != 0) {
                                // Detail blocks are the entries flagged in maskBlock1; the rest of
                                // the present blocks are solid.
                                int detailCount = Decoder.countNonZero(dec.maskBlock1, blockCount);
                                int solidCount;
                                // Each solid block carries one value, read into maskBlock3, and
                                // each detail block carries four, read into maskBlock4. A failure
                                // here records -1 or -2 but decoding goes on. Later failures
                                // assign rather than combine, so a row reports only its last
                                // failing step.
                                if ((solidCount = blockCount - detailCount) > 0
                                        && dec.decodeMapped(dec.maskBlock3, solidCount, seg) == 0) {
                                    status = -1;
                                }
                                if (detailCount > 0 && dec.decodeMapped(dec.maskBlock4, detailCount << 2, seg) == 0) {
                                    status = -2;
                                }

                                // maskIndex walks maskBlock0 over every block, and detailIndex
                                // walks maskBlock1 over present blocks only. The two value indexes
                                // move only when their kind of block is written. The Y, U and V
                                // loops share these indexes, so they must run in this order to
                                // match the mask layout.
                                char[] solidValues = dec.maskBlock3;
                                char[] detailValues = dec.maskBlock4;
                                char[] blockMask = dec.maskBlock0;
                                char[] detailMask = dec.maskBlock1;
                                // Ints per strip row, each holding four samples; this is also the
                                // number of 4-sample blocks per row.
                                int blocksPerRow = stripWidth >> 2;
                                int rowStride = stride >> 2;
                                // The bases skip the border rows and columns to reach the strip's
                                // first visible sample. Chroma uses half the rows, half the
                                // columns and half the stride.
                                int yBase = planeOffsets[0] + (rowStride * dec.borderRows + dec.borderCols / 4);
                                int uBase = planeOffsets[1] + (rowStride / 2 * dec.borderRows / 2 + dec.borderCols / 4 / 2);
                                int vBase = planeOffsets[2] + (rowStride / 2 * dec.borderRows / 2 + dec.borderCols / 4 / 2);
                                int maskIndex = 0;
                                int detailIndex = 0;
                                int detailValueIndex = 0;
                                int solidValueIndex = 0;

                                // Write the decoded sample lines (lines 1 and 3 of every 4) of the Y plane
                                for (int line = 0; line < 16; line += 4) {
                                    int upper = yBase + (line + 1) * rowStride;
                                    int lower = yBase + (line + 3) * rowStride;
                                    // Absent blocks still advance maskIndex, keeping it aligned
                                    // with maskBlock0, but they leave the planes untouched.
                                    for (int x = 0; x < blocksPerRow; x++) {
                                        char value0 = detailValues[detailValueIndex];
                                        char value1 = detailValues[detailValueIndex + 1];
                                        char value2 = detailValues[detailValueIndex + 2];
                                        char value3 = detailValues[detailValueIndex + 3];
                                        char solid = solidValues[solidValueIndex];
                                        if (blockMask[maskIndex] != '\0') {
                                            if (detailMask[detailIndex] != '\0') {
                                                // value2 goes to byte 3 and value3 to byte 1 of the
                                                // upper line; value0 and value1 fill the same bytes
                                                // of the lower line.
                                                planes[0][upper + x] = planes[0][upper + x] & 0xff00ff | value2 << 24
                                                        | value3 << 8;
                                                planes[0][lower + x] = planes[0][lower + x] & 0xff00ff | value0 << 24
                                                        | value1 << 8;
                                                detailValueIndex += 4;
                                            } else {
                                                // This bottom-right corner sample is the anchor that
                                                // the solid-block interpolation below reads back
                                                // with >>> 24.
                                                planes[0][lower + x] = planes[0][lower + x] & 0xffffff | solid << 24;
                                                solidValueIndex++;
                                            }
                                            // detailIndex moves only for present blocks, because
                                            // maskBlock1 holds entries for present blocks alone.
                                            detailIndex++;
                                        }
                                        maskIndex++;
                                    }
                                }

                                // Same for the U plane
                                for (int line = 0; line < 8; line += 4) {
                                    int upper = uBase + (line + 1) * rowStride / 2;
                                    int lower = uBase + (line + 3) * rowStride / 2;
                                    // U and V are half width, so each chroma line holds
                                    // blocksPerRow / 2 blocks.
                                    for (int x = 0; x < blocksPerRow / 2; x++) {
                                        char value0 = detailValues[detailValueIndex];
                                        char value1 = detailValues[detailValueIndex + 1];
                                        char value2 = detailValues[detailValueIndex + 2];
                                        char value3 = detailValues[detailValueIndex + 3];
                                        char solid = solidValues[solidValueIndex];
                                        if (blockMask[maskIndex] != '\0') {
                                            if (detailMask[detailIndex] != '\0') {
                                                planes[1][upper + x] = planes[1][upper + x] & 0xff00ff | value2 << 24
                                                        | value3 << 8;
                                                planes[1][lower + x] = planes[1][lower + x] & 0xff00ff | value0 << 24
                                                        | value1 << 8;
                                                detailValueIndex += 4;
                                            } else {
                                                planes[1][lower + x] = planes[1][lower + x] & 0xffffff | solid << 24;
                                                solidValueIndex++;
                                            }
                                            detailIndex++;
                                        }
                                        maskIndex++;
                                    }
                                }

                                // And for the V plane
                                for (int line = 0; line < 8; line += 4) {
                                    int upper = vBase + (line + 1) * rowStride / 2;
                                    int lower = vBase + (line + 3) * rowStride / 2;
                                    for (int x = 0; x < blocksPerRow / 2; x++) {
                                        char value0 = detailValues[detailValueIndex];
                                        char value1 = detailValues[detailValueIndex + 1];
                                        char value2 = detailValues[detailValueIndex + 2];
                                        char value3 = detailValues[detailValueIndex + 3];
                                        char solid = solidValues[solidValueIndex];
                                        if (blockMask[maskIndex] != '\0') {
                                            if (detailMask[detailIndex] != '\0') {
                                                planes[2][upper + x] = planes[2][upper + x] & 0xff00ff | value2 << 24
                                                        | value3 << 8;
                                                planes[2][lower + x] = planes[2][lower + x] & 0xff00ff | value0 << 24
                                                        | value1 << 8;
                                                detailValueIndex += 4;
                                            } else {
                                                planes[2][lower + x] = planes[2][lower + x] & 0xffffff | solid << 24;
                                                solidValueIndex++;
                                            }
                                            detailIndex++;
                                        }
                                        maskIndex++;
                                    }
                                }

                                // Predictions are built from the anchors just written, for every
                                // block of the strip row. The bottom-right samples of a block and
                                // of its left neighbour, taken on the line above and on each
                                // block's last line, are blended into a full 16-line prediction in
                                // coeffs.
                                if (solidCount > 0) {
                                    // coeffs holds sixteen Y rows of blocksPerRow ints, followed
                                    // by eight chroma rows. In each chroma row the U blocks fill
                                    // the first half and the V blocks the second.
                                    int[] coeffs = dec.coeffs;
                                    // Predict each 4x4 block by interpolating the surrounding decoded samples
                                    if (mode == 1) {
                                        int row0 = planeOffsets[0] + (dec.borderRows - 1) * rowStride + (dec.borderCols / 4 - 1);
                                        int row1 = planeOffsets[0] + (dec.borderRows - 1 + 4) * rowStride + (dec.borderCols / 4 - 1);
                                        int row2 = planeOffsets[0] + (dec.borderRows - 1 + 8) * rowStride + (dec.borderCols / 4 - 1);
                                        int row3 = planeOffsets[0] + (dec.borderRows - 1 + 12) * rowStride + (dec.borderCols / 4 - 1);
                                        int row4 = planeOffsets[0] + (dec.borderRows - 1 + 16) * rowStride + (dec.borderCols / 4 - 1);
                                        if (blockRow == 0) {
                                            row0 = row1;
                                        }

                                        // The first column repeats the sample to its right
                                        int edge0 = planes[0][row0 + 1] >>> 24;
                                        int edge1 = planes[0][row1 + 1] >>> 24;
                                        int edgeMid01 = edge0 + edge1 >> 1;
                                        int edgeUpper01 = edge0 + edgeMid01 >> 1;
                                        int edgeLower01 = edgeMid01 + edge1 >> 1;
                                        // The same quarter, half and three-quarter blend runs
                                        // between each later pair of anchor lines.
                                        int edge2 = planes[0][row2 + 1] >>> 24;
                                        int edgeMid12 = edge2 + edge1 >> 1;
                                        int edgeUpper12 = edgeMid12 + edge1 >> 1;
                                        int edgeLower12 = edge2 + edgeMid12 >> 1;
                                        int edge3 = planes[0][row3 + 1] >>> 24;
                                        int edgeMid23 = edge2 + edge3 >> 1;
                                        int edgeUpper23 = edge2 + edgeMid23 >> 1;
                                        int edgeLower23 = edgeMid23 + edge3 >> 1;
                                        int edge4 = planes[0][row4 + 1] >>> 24;
                                        int edgeMid34 = edge4 + edge3 >> 1;
                                        int edgeUpper34 = edgeMid34 + edge3 >> 1;
                                        int edgeLower34 = edge4 + edgeMid34 >> 1;
                                        // Writing v into all four bytes (v << 24 | v << 16 | v <<
                                        // 8 | v) fills every sample of the row in one int.
                                        coeffs[blocksPerRow * 0] = edgeUpper01 << 24 | edgeUpper01 << 16 | edgeUpper01 << 8 | edgeUpper01;
                                        coeffs[blocksPerRow * 1] = edgeMid01 << 24 | edgeMid01 << 16 | edgeMid01 << 8 | edgeMid01;
                                        coeffs[blocksPerRow * 2] = edgeLower01 << 24 | edgeLower01 << 16 | edgeLower01 << 8 | edgeLower01;
                                        coeffs[blocksPerRow * 3] = edge1 << 24 | edge1 << 16 | edge1 << 8 | edge1;
                                        coeffs[blocksPerRow * 4] = edgeUpper12 << 24 | edgeUpper12 << 16 | edgeUpper12 << 8 | edgeUpper12;
                                        coeffs[blocksPerRow * 5] = edgeMid12 << 24 | edgeMid12 << 16 | edgeMid12 << 8 | edgeMid12;
                                        coeffs[blocksPerRow * 6] = edgeLower12 << 24 | edgeLower12 << 16 | edgeLower12 << 8 | edgeLower12;
                                        coeffs[blocksPerRow * 7] = edge2 << 24 | edge2 << 16 | edge2 << 8 | edge2;
                                        coeffs[blocksPerRow * 8] = edgeUpper23 << 24 | edgeUpper23 << 16 | edgeUpper23 << 8 | edgeUpper23;
                                        coeffs[blocksPerRow * 9] = edgeMid23 << 24 | edgeMid23 << 16 | edgeMid23 << 8 | edgeMid23;
                                        coeffs[blocksPerRow * 10] = edgeLower23 << 24 | edgeLower23 << 16 | edgeLower23 << 8 | edgeLower23;
                                        coeffs[blocksPerRow * 11] = edge3 << 24 | edge3 << 16 | edge3 << 8 | edge3;
                                        coeffs[blocksPerRow * 12] = edgeUpper34 << 24 | edgeUpper34 << 16 | edgeUpper34 << 8 | edgeUpper34;
                                        coeffs[blocksPerRow * 13] = edgeMid34 << 24 | edgeMid34 << 16 | edgeMid34 << 8 | edgeMid34;
                                        coeffs[blocksPerRow * 14] = edgeLower34 << 24 | edgeLower34 << 16 | edgeLower34 << 8 | edgeLower34;
                                        coeffs[blocksPerRow * 15] = edge4 << 24 | edge4 << 16 | edge4 << 8 | edge4;

                                        // Each anchor line is blended horizontally: with left 0
                                        // and right 64, center is 32, nearRight 48 and nearLeft
                                        // 16. These are packed as bytes 3, 2, 1 and 0, so the
                                        // block's rightmost sample is the anchor itself. Rows
                                        // between anchor lines then average these values
                                        // vertically at quarter, half and three-quarter steps.
                                        for (int x = 1; x < blocksPerRow; x++) {
                                            int left0 = planes[0][row0 + x] >>> 24;
                                            int right0 = planes[0][row0 + x + 1] >>> 24;
                                            int center0 = left0 + right0 >> 1;
                                            int nearRight0 = center0 + right0 >> 1;
                                            int nearLeft0 = center0 + left0 >> 1;
                                            int left1 = planes[0][row1 + x] >>> 24;
                                            int right1 = planes[0][row1 + x + 1] >>> 24;
                                            int center1 = left1 + right1 >> 1;
                                            int nearRight1 = center1 + right1 >> 1;
                                            int nearLeft1 = center1 + left1 >> 1;
                                            int midRight = right0 + right1 >> 1;
                                            int midNearRight = nearRight0 + nearRight1 >> 1;
                                            int midCenter = center0 + center1 >> 1;
                                            int midNearLeft = nearLeft0 + nearLeft1 >> 1;
                                            coeffs[blocksPerRow * 0 + x] = (right0 + midRight >> 1) << 24 | (nearRight0 + midNearRight >> 1) << 16
                                                    | (center0 + midCenter >> 1) << 8 | (nearLeft0 + midNearLeft >> 1);
                                            coeffs[blocksPerRow * 1 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                            coeffs[blocksPerRow * 2 + x] = (midRight + right1 >> 1) << 24 | (midNearRight + nearRight1 >> 1) << 16
                                                    | (midCenter + center1 >> 1) << 8 | (midNearLeft + nearLeft1 >> 1);
                                            coeffs[blocksPerRow * 3 + x] = right1 << 24 | nearRight1 << 16 | center1 << 8 | nearLeft1;
                                            int left2 = planes[0][row2 + x] >>> 24;
                                            int right2 = planes[0][row2 + x + 1] >>> 24;
                                            int center2 = left2 + right2 >> 1;
                                            int nearRight2 = center2 + right2 >> 1;
                                            int nearLeft2 = center2 + left2 >> 1;
                                            // The mid values are recomputed for each next pair of
                                            // anchor lines, so every group of four rows ends on
                                            // its own anchor line.
                                            midRight = right2 + right1 >> 1;
                                            midNearRight = nearRight2 + nearRight1 >> 1;
                                            midCenter = center2 + center1 >> 1;
                                            midNearLeft = nearLeft2 + nearLeft1 >> 1;
                                            coeffs[blocksPerRow * 4 + x] = (midRight + right1 >> 1) << 24 | (midNearRight + nearRight1 >> 1) << 16
                                                    | (midCenter + center1 >> 1) << 8 | (midNearLeft + nearLeft1 >> 1);
                                            coeffs[blocksPerRow * 5 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                            coeffs[blocksPerRow * 6 + x] = (right2 + midRight >> 1) << 24 | (nearRight2 + midNearRight >> 1) << 16
                                                    | (center2 + midCenter >> 1) << 8 | (nearLeft2 + midNearLeft >> 1);
                                            coeffs[blocksPerRow * 7 + x] = right2 << 24 | nearRight2 << 16 | center2 << 8 | nearLeft2;
                                            int left3 = planes[0][row3 + x] >>> 24;
                                            int right3 = planes[0][row3 + x + 1] >>> 24;
                                            int center3 = left3 + right3 >> 1;
                                            int nearRight3 = center3 + right3 >> 1;
                                            int nearLeft3 = center3 + left3 >> 1;
                                            midRight = right2 + right3 >> 1;
                                            midNearRight = nearRight2 + nearRight3 >> 1;
                                            midCenter = center2 + center3 >> 1;
                                            midNearLeft = nearLeft2 + nearLeft3 >> 1;
                                            coeffs[blocksPerRow * 8 + x] = (right2 + midRight >> 1) << 24 | (nearRight2 + midNearRight >> 1) << 16
                                                    | (center2 + midCenter >> 1) << 8 | (nearLeft2 + midNearLeft >> 1);
                                            coeffs[blocksPerRow * 9 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                            coeffs[blocksPerRow * 10 + x] = (midRight + right3 >> 1) << 24 | (midNearRight + nearRight3 >> 1) << 16
                                                    | (midCenter + center3 >> 1) << 8 | (midNearLeft + nearLeft3 >> 1);
                                            coeffs[blocksPerRow * 11 + x] = right3 << 24 | nearRight3 << 16 | center3 << 8 | nearLeft3;
                                            int left4 = planes[0][row4 + x] >>> 24;
                                            int right4 = planes[0][row4 + x + 1] >>> 24;
                                            int center4 = left4 + right4 >> 1;
                                            int nearRight4 = center4 + right4 >> 1;
                                            int nearLeft4 = center4 + left4 >> 1;
                                            midRight = right4 + right3 >> 1;
                                            midNearRight = nearRight4 + nearRight3 >> 1;
                                            midCenter = center4 + center3 >> 1;
                                            midNearLeft = nearLeft4 + nearLeft3 >> 1;
                                            coeffs[blocksPerRow * 12 + x] = (midRight + right3 >> 1) << 24 | (midNearRight + nearRight3 >> 1) << 16
                                                    | (midCenter + center3 >> 1) << 8 | (midNearLeft + nearLeft3 >> 1);
                                            coeffs[blocksPerRow * 13 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                            coeffs[blocksPerRow * 14 + x] = (right4 + midRight >> 1) << 24 | (nearRight4 + midNearRight >> 1) << 16
                                                    | (center4 + midCenter >> 1) << 8 | (nearLeft4 + midNearLeft >> 1);
                                            coeffs[blocksPerRow * 15 + x] = right4 << 24 | nearRight4 << 16 | center4 << 8 | nearLeft4;
                                        }

                                        // Chroma repeats the scheme on 8 lines, with three anchor
                                        // lines (-1, 3 and 7) and half as many blocks. U and V are
                                        // written into their halves of rows 16 to 23 of coeffs.
                                        for (int plane = 1; plane < 3; plane++) {
                                            int chromaRow0 = planeOffsets[plane] + (dec.borderRows / 2 - 1) * rowStride / 2 + (dec.borderCols / 4 / 2 - 1);
                                            int chromaRow1 = planeOffsets[plane] + (dec.borderRows / 2 - 1 + 4) * rowStride / 2 + (dec.borderCols / 4 / 2 - 1);
                                            int chromaRow2 = planeOffsets[plane] + (dec.borderRows / 2 - 1 + 8) * rowStride / 2 + (dec.borderCols / 4 / 2 - 1);
                                            // With blocksPerRow 160, chromaBase is 2560 for U and
                                            // 2640 for V, and each later row lies 160 ints further
                                            // on.
                                            int chromaBase = blocksPerRow * 16 + (plane - 1) * blocksPerRow / 2;
                                            // In mode 1, chroma column 0 again uses the block's
                                            // own anchor on both sides, so it is flat across the
                                            // row.
                                            int chromaEdge0 = planes[plane][chromaRow0 + 1] >>> 24;
                                            int chromaEdge1 = planes[plane][chromaRow1 + 1] >>> 24;
                                            int chromaMid01 = chromaEdge0 + chromaEdge1 >> 1;
                                            int chromaUpper01 = chromaEdge0 + chromaMid01 >> 1;
                                            int chromaLower01 = chromaMid01 + chromaEdge1 >> 1;
                                            int chromaEdge2 = planes[plane][chromaRow2 + 1] >>> 24;
                                            int chromaMid12 = chromaEdge2 + chromaEdge1 >> 1;
                                            int chromaUpper12 = chromaMid12 + chromaEdge1 >> 1;
                                            int chromaLower12 = chromaEdge2 + chromaMid12 >> 1;
                                            coeffs[chromaBase + blocksPerRow * 0] = chromaUpper01 << 24 | chromaUpper01 << 16 | chromaUpper01 << 8 | chromaUpper01;
                                            coeffs[chromaBase + blocksPerRow * 1] = chromaMid01 << 24 | chromaMid01 << 16 | chromaMid01 << 8 | chromaMid01;
                                            coeffs[chromaBase + blocksPerRow * 2] = chromaLower01 << 24 | chromaLower01 << 16 | chromaLower01 << 8 | chromaLower01;
                                            coeffs[chromaBase + blocksPerRow * 3] = chromaEdge1 << 24 | chromaEdge1 << 16 | chromaEdge1 << 8 | chromaEdge1;
                                            coeffs[chromaBase + blocksPerRow * 4] = chromaUpper12 << 24 | chromaUpper12 << 16 | chromaUpper12 << 8 | chromaUpper12;
                                            coeffs[chromaBase + blocksPerRow * 5] = chromaMid12 << 24 | chromaMid12 << 16 | chromaMid12 << 8 | chromaMid12;
                                            coeffs[chromaBase + blocksPerRow * 6] = chromaLower12 << 24 | chromaLower12 << 16 | chromaLower12 << 8 | chromaLower12;
                                            coeffs[chromaBase + blocksPerRow * 7] = chromaEdge2 << 24 | chromaEdge2 << 16 | chromaEdge2 << 8 | chromaEdge2;

                                            // Chroma columns from 1 onward use the same horizontal
                                            // and vertical blend as Y.
                                            for (int x = 1; x < blocksPerRow / 2; x++) {
                                                int left0 = planes[plane][chromaRow0 + x] >>> 24;
                                                int right0 = planes[plane][chromaRow0 + x + 1] >>> 24;
                                                int center0 = left0 + right0 >> 1;
                                                int nearRight0 = center0 + right0 >> 1;
                                                int nearLeft0 = center0 + left0 >> 1;
                                                int left1 = planes[plane][chromaRow1 + x] >>> 24;
                                                int right1 = planes[plane][chromaRow1 + x + 1] >>> 24;
                                                int center1 = left1 + right1 >> 1;
                                                int nearRight1 = center1 + right1 >> 1;
                                                int nearLeft1 = center1 + left1 >> 1;
                                                int midRight = right0 + right1 >> 1;
                                                int midNearRight = nearRight0 + nearRight1 >> 1;
                                                int midCenter = center0 + center1 >> 1;
                                                int midNearLeft = nearLeft0 + nearLeft1 >> 1;
                                                coeffs[chromaBase + blocksPerRow * 0 + x] = (right0 + midRight >> 1) << 24 | (nearRight0 + midNearRight >> 1) << 16
                                                        | (center0 + midCenter >> 1) << 8 | (nearLeft0 + midNearLeft >> 1);
                                                coeffs[chromaBase + blocksPerRow * 1 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                                coeffs[chromaBase + blocksPerRow * 2 + x] = (midRight + right1 >> 1) << 24 | (midNearRight + nearRight1 >> 1) << 16
                                                        | (midCenter + center1 >> 1) << 8 | (midNearLeft + nearLeft1 >> 1);
                                                coeffs[chromaBase + blocksPerRow * 3 + x] = right1 << 24 | nearRight1 << 16 | center1 << 8 | nearLeft1;
                                                int left2 = planes[plane][chromaRow2 + x] >>> 24;
                                                int right2 = planes[plane][chromaRow2 + x + 1] >>> 24;
                                                int center2 = left2 + right2 >> 1;
                                                int nearRight2 = center2 + right2 >> 1;
                                                int nearLeft2 = center2 + left2 >> 1;
                                                midRight = right2 + right1 >> 1;
                                                midNearRight = nearRight2 + nearRight1 >> 1;
                                                midCenter = center2 + center1 >> 1;
                                                midNearLeft = nearLeft2 + nearLeft1 >> 1;
                                                coeffs[chromaBase + blocksPerRow * 4 + x] = (midRight + right1 >> 1) << 24 | (midNearRight + nearRight1 >> 1) << 16
                                                        | (midCenter + center1 >> 1) << 8 | (midNearLeft + nearLeft1 >> 1);
                                                coeffs[chromaBase + blocksPerRow * 5 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                                coeffs[chromaBase + blocksPerRow * 6 + x] = (right2 + midRight >> 1) << 24 | (nearRight2 + midNearRight >> 1) << 16
                                                        | (center2 + midCenter >> 1) << 8 | (nearLeft2 + midNearLeft >> 1);
                                                coeffs[chromaBase + blocksPerRow * 7 + x] = right2 << 24 | nearRight2 << 16 | center2 << 8 | nearLeft2;
                                            }
                                        }
                                    } else {
                                        // Outside mode 1 the pointers are the same, but column 0
                                        // also reads index 0. It blends from the column left of
                                        // the strip, which is border for the first strip and the
                                        // previous strip's samples after that. Line -1 is read
                                        // even on the first block row.
                                        int row0 = planeOffsets[0] + (dec.borderRows - 1) * rowStride + (dec.borderCols / 4 - 1);
                                        int row1 = planeOffsets[0] + (dec.borderRows - 1 + 4) * rowStride + (dec.borderCols / 4 - 1);
                                        int row2 = planeOffsets[0] + (dec.borderRows - 1 + 8) * rowStride + (dec.borderCols / 4 - 1);
                                        int row3 = planeOffsets[0] + (dec.borderRows - 1 + 12) * rowStride + (dec.borderCols / 4 - 1);
                                        int row4 = planeOffsets[0] + (dec.borderRows - 1 + 16) * rowStride + (dec.borderCols / 4 - 1);
                                        for (int x = 0; x < blocksPerRow; x++) {
                                            int left0 = planes[0][row0 + x] >>> 24;
                                            int right0 = planes[0][row0 + x + 1] >>> 24;
                                            int center0 = left0 + right0 >> 1;
                                            int nearRight0 = center0 + right0 >> 1;
                                            int nearLeft0 = center0 + left0 >> 1;
                                            int left1 = planes[0][row1 + x] >>> 24;
                                            int right1 = planes[0][row1 + x + 1] >>> 24;
                                            int center1 = left1 + right1 >> 1;
                                            int nearRight1 = center1 + right1 >> 1;
                                            int nearLeft1 = center1 + left1 >> 1;
                                            int midRight = right0 + right1 >> 1;
                                            int midNearRight = nearRight0 + nearRight1 >> 1;
                                            int midCenter = center0 + center1 >> 1;
                                            int midNearLeft = nearLeft0 + nearLeft1 >> 1;
                                            coeffs[blocksPerRow * 0 + x] = (right0 + midRight >> 1) << 24 | (nearRight0 + midNearRight >> 1) << 16
                                                    | (center0 + midCenter >> 1) << 8 | (nearLeft0 + midNearLeft >> 1);
                                            coeffs[blocksPerRow * 1 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                            coeffs[blocksPerRow * 2 + x] = (midRight + right1 >> 1) << 24 | (midNearRight + nearRight1 >> 1) << 16
                                                    | (midCenter + center1 >> 1) << 8 | (midNearLeft + nearLeft1 >> 1);
                                            coeffs[blocksPerRow * 3 + x] = right1 << 24 | nearRight1 << 16 | center1 << 8 | nearLeft1;
                                            int left2 = planes[0][row2 + x] >>> 24;
                                            int right2 = planes[0][row2 + x + 1] >>> 24;
                                            int center2 = left2 + right2 >> 1;
                                            int nearRight2 = center2 + right2 >> 1;
                                            int nearLeft2 = center2 + left2 >> 1;
                                            midRight = right2 + right1 >> 1;
                                            midNearRight = nearRight2 + nearRight1 >> 1;
                                            midCenter = center2 + center1 >> 1;
                                            midNearLeft = nearLeft2 + nearLeft1 >> 1;
                                            coeffs[blocksPerRow * 4 + x] = (midRight + right1 >> 1) << 24 | (midNearRight + nearRight1 >> 1) << 16
                                                    | (midCenter + center1 >> 1) << 8 | (midNearLeft + nearLeft1 >> 1);
                                            coeffs[blocksPerRow * 5 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                            coeffs[blocksPerRow * 6 + x] = (right2 + midRight >> 1) << 24 | (nearRight2 + midNearRight >> 1) << 16
                                                    | (center2 + midCenter >> 1) << 8 | (nearLeft2 + midNearLeft >> 1);
                                            coeffs[blocksPerRow * 7 + x] = right2 << 24 | nearRight2 << 16 | center2 << 8 | nearLeft2;
                                            int left3 = planes[0][row3 + x] >>> 24;
                                            int right3 = planes[0][row3 + x + 1] >>> 24;
                                            int center3 = left3 + right3 >> 1;
                                            int nearRight3 = center3 + right3 >> 1;
                                            int nearLeft3 = center3 + left3 >> 1;
                                            midRight = right2 + right3 >> 1;
                                            midNearRight = nearRight2 + nearRight3 >> 1;
                                            midCenter = center2 + center3 >> 1;
                                            midNearLeft = nearLeft2 + nearLeft3 >> 1;
                                            coeffs[blocksPerRow * 8 + x] = (right2 + midRight >> 1) << 24 | (nearRight2 + midNearRight >> 1) << 16
                                                    | (center2 + midCenter >> 1) << 8 | (nearLeft2 + midNearLeft >> 1);
                                            coeffs[blocksPerRow * 9 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                            coeffs[blocksPerRow * 10 + x] = (midRight + right3 >> 1) << 24 | (midNearRight + nearRight3 >> 1) << 16
                                                    | (midCenter + center3 >> 1) << 8 | (midNearLeft + nearLeft3 >> 1);
                                            coeffs[blocksPerRow * 11 + x] = right3 << 24 | nearRight3 << 16 | center3 << 8 | nearLeft3;
                                            int left4 = planes[0][row4 + x] >>> 24;
                                            int right4 = planes[0][row4 + x + 1] >>> 24;
                                            int center4 = left4 + right4 >> 1;
                                            int nearRight4 = center4 + right4 >> 1;
                                            int nearLeft4 = center4 + left4 >> 1;
                                            midRight = right4 + right3 >> 1;
                                            midNearRight = nearRight4 + nearRight3 >> 1;
                                            midCenter = center4 + center3 >> 1;
                                            midNearLeft = nearLeft4 + nearLeft3 >> 1;
                                            coeffs[blocksPerRow * 12 + x] = (midRight + right3 >> 1) << 24 | (midNearRight + nearRight3 >> 1) << 16
                                                    | (midCenter + center3 >> 1) << 8 | (midNearLeft + nearLeft3 >> 1);
                                            coeffs[blocksPerRow * 13 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                            coeffs[blocksPerRow * 14 + x] = (right4 + midRight >> 1) << 24 | (nearRight4 + midNearRight >> 1) << 16
                                                    | (center4 + midCenter >> 1) << 8 | (nearLeft4 + midNearLeft >> 1);
                                            coeffs[blocksPerRow * 15 + x] = right4 << 24 | nearRight4 << 16 | center4 << 8 | nearLeft4;
                                        }

                                        // Chroma follows the same pattern and also starts at
                                        // column 0.
                                        for (int plane = 1; plane < 3; plane++) {
                                            int chromaRow0 = planeOffsets[plane] + (dec.borderRows / 2 - 1) * rowStride / 2 + (dec.borderCols / 4 / 2 - 1);
                                            int chromaRow1 = planeOffsets[plane] + (dec.borderRows / 2 - 1 + 4) * rowStride / 2 + (dec.borderCols / 4 / 2 - 1);
                                            int chromaRow2 = planeOffsets[plane] + (dec.borderRows / 2 - 1 + 8) * rowStride / 2 + (dec.borderCols / 4 / 2 - 1);
                                            int chromaBase = blocksPerRow * 16 + (plane - 1) * blocksPerRow / 2;
                                            for (int x = 0; x < blocksPerRow / 2; x++) {
                                                int left0 = planes[plane][chromaRow0 + x] >>> 24;
                                                int right0 = planes[plane][chromaRow0 + x + 1] >>> 24;
                                                int center0 = left0 + right0 >> 1;
                                                int nearRight0 = center0 + right0 >> 1;
                                                int nearLeft0 = center0 + left0 >> 1;
                                                int left1 = planes[plane][chromaRow1 + x] >>> 24;
                                                int right1 = planes[plane][chromaRow1 + x + 1] >>> 24;
                                                int center1 = left1 + right1 >> 1;
                                                int nearRight1 = center1 + right1 >> 1;
                                                int nearLeft1 = center1 + left1 >> 1;
                                                int midRight = right0 + right1 >> 1;
                                                int midNearRight = nearRight0 + nearRight1 >> 1;
                                                int midCenter = center0 + center1 >> 1;
                                                int midNearLeft = nearLeft0 + nearLeft1 >> 1;
                                                coeffs[chromaBase + blocksPerRow * 0 + x] = (right0 + midRight >> 1) << 24 | (nearRight0 + midNearRight >> 1) << 16
                                                        | (center0 + midCenter >> 1) << 8 | (nearLeft0 + midNearLeft >> 1);
                                                coeffs[chromaBase + blocksPerRow * 1 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                                coeffs[chromaBase + blocksPerRow * 2 + x] = (midRight + right1 >> 1) << 24 | (midNearRight + nearRight1 >> 1) << 16
                                                        | (midCenter + center1 >> 1) << 8 | (midNearLeft + nearLeft1 >> 1);
                                                coeffs[chromaBase + blocksPerRow * 3 + x] = right1 << 24 | nearRight1 << 16 | center1 << 8 | nearLeft1;
                                                int left2 = planes[plane][chromaRow2 + x] >>> 24;
                                                int right2 = planes[plane][chromaRow2 + x + 1] >>> 24;
                                                int center2 = left2 + right2 >> 1;
                                                int nearRight2 = center2 + right2 >> 1;
                                                int nearLeft2 = center2 + left2 >> 1;
                                                midRight = right2 + right1 >> 1;
                                                midNearRight = nearRight2 + nearRight1 >> 1;
                                                midCenter = center2 + center1 >> 1;
                                                midNearLeft = nearLeft2 + nearLeft1 >> 1;
                                                coeffs[chromaBase + blocksPerRow * 4 + x] = (midRight + right1 >> 1) << 24 | (midNearRight + nearRight1 >> 1) << 16
                                                        | (midCenter + center1 >> 1) << 8 | (midNearLeft + nearLeft1 >> 1);
                                                coeffs[chromaBase + blocksPerRow * 5 + x] = midRight << 24 | midNearRight << 16 | midCenter << 8 | midNearLeft;
                                                coeffs[chromaBase + blocksPerRow * 6 + x] = (right2 + midRight >> 1) << 24 | (nearRight2 + midNearRight >> 1) << 16
                                                        | (center2 + midCenter >> 1) << 8 | (nearLeft2 + midNearLeft >> 1);
                                                coeffs[chromaBase + blocksPerRow * 7 + x] = right2 << 24 | nearRight2 << 16 | center2 << 8 | nearLeft2;
                                            }
                                        }
                                    }

                                    // The steps below read prevCoeffs, not coeffs, as the
                                    // prediction for solid blocks, so this call with both masks
                                    // must come before them.
                                    Decoder.compactQuadsByMask(dec.coeffs, dec.prevCoeffs, dec.maskBlock0, dec.maskBlock1, stripWidth);
                                    // maskBlock2 marks which solid blocks carry a correction, and
                                    // a failure gives -8. When no block is marked, the predictions
                                    // in prevCoeffs are scattered as they are.
                                    if (dec.decodeRuns(dec.maskBlock2, solidCount, seg) != 0) {
                                        int codedCount;
                                        if ((codedCount = Decoder.countNonZero(dec.maskBlock2, solidCount)) > 0) {
                                            boolean valuesRead;
                                            if (codedCount > 0) {
                                                int readCount;
                                                // One bit picks how the correction symbols are
                                                // coded: variable-length symbols or fixed 8-bit
                                                // fields. Both land in maskBlock3, whose solid
                                                // values were already written to the planes above,
                                                // so reusing it here is safe for ordering.
                                                if (Decoder.readBits(1, seg) != 0) {
                                                    readCount = Decoder.decodeSymbols(dec.maskBlock3, codedCount, seg);
                                                } else {
                                                    readCount = Decoder.readFixedBits(dec.maskBlock3, codedCount, 8, seg);
                                                }
                                                // A short read leads to -4, and nothing is scattered
                                                // for this row.
                                                valuesRead = readCount == codedCount;
                                            } else {
                                                valuesRead = false;
                                            }
                                            if (valuesRead) {
                                                // tempCoeffs receives the expanded correction
                                                // values, four per symbol.
                                                int[] values = dec.tempCoeffs;
                                                // lengthsA holds four ints per symbol: symbol s
                                                // expands to entries 4s through 4s+3.
                                                int[] table = dec.lengthsA;
                                                int readIndex = 0;
                                                int writeIndex = 0;
                                                // Each symbol expands to four table entries
                                                for (int group = 0; group < codedCount + 7 >> 3; group++) {
                                                    for (int k = 0; k < 8; k++) {
                                                        char symbol = dec.maskBlock3[readIndex++];
                                                        values[writeIndex++] = table[symbol << 2];
                                                        values[writeIndex++] = table[(symbol << 2) + 1];
                                                        values[writeIndex++] = table[(symbol << 2) + 2];
                                                        values[writeIndex++] = table[(symbol << 2) + 3];
                                                    }
                                                }
                                                // These three calls combine the expanded corrections
                                                // with coeffs and prevCoeffs over the solidCount
                                                // blocks. tempCoeffs ends up holding what
                                                // scatterToPlanes writes into the planes through
                                                // maskBlock0 and maskBlock1.
                                                Decoder.fillMaskedBlocks(dec.tempCoeffs, dec.coeffs, dec.maskBlock2, solidCount);
                                                dec.mergeToArgb(dec.prevCoeffs, dec.coeffs, dec.tempCoeffs, solidCount);
                                                dec.scatterToPlanes(dec.tempCoeffs, planes, planeOffsets, dec.maskBlock0, dec.maskBlock1, stripWidth, stride);
                                            } else {
                                                status = -4;
                                            }
                                        } else {
                                            // With no coded corrections, the predictions alone
                                            // become the solid blocks' samples.
                                            dec.scatterToPlanes(dec.prevCoeffs, planes, planeOffsets, dec.maskBlock0, dec.maskBlock1, stripWidth, stride);
                                        }
                                    } else {
                                        status = -8;
                                    }
                                }

                                // Detail blocks are handled after the solid blocks have been
                                // scattered, so the interpolation receives planes that already
                                // include them.
                                if (detailCount > 0) {
                                    if (mode == 1) {
                                        dec.interpolatePlanes(planes, planeOffsets, dec.coeffs, stripWidth, stride, blockRow);
                                    } else {
                                        dec.interpolateRows(planes, planeOffsets, dec.coeffs, stripWidth, stride);
                                    }
                                    // As on the solid path, the steps below read prevCoeffs as the
                                    // prediction, so this call comes first.
                                    Decoder.interleaveQuadsByMask(dec.coeffs, dec.prevCoeffs, dec.maskBlock0, dec.maskBlock1, stripWidth);
                                    // maskBlock2 is decoded again, now over detail blocks,
                                    // overwriting the solid path's flags; a failure gives -32.
                                    // When nothing is marked, the predictions are scattered
                                    // unchanged.
                                    if (dec.decodeRuns(dec.maskBlock2, detailCount, seg) != 0) {
                                        int codedCount;
                                        if ((codedCount = Decoder.countNonZero(dec.maskBlock2, detailCount)) > 0) {
                                            boolean valuesRead;
                                            if (codedCount > 0) {
                                                int readCount;
                                                // Four correction entries per coded block, either
                                                // variable-length or fixed 6-bit, go into
                                                // maskBlock4. Its detail values were already written
                                                // to the planes.
                                                if (Decoder.readBits(1, seg) != 0) {
                                                    readCount = Decoder.decodeSymbols(dec.maskBlock4, codedCount * 4, seg);
                                                } else {
                                                    readCount = Decoder.readFixedBits(dec.maskBlock4, codedCount * 4, 6, seg);
                                                }
                                                // The count check drops the remainder. A codedCount
                                                // of 10 asks for 40 entries: 40 >> 2 is 10, so it
                                                // passes, while 39 >> 2 is 9 and gives -16.
                                                valuesRead = readCount >> 2 == codedCount;
                                            } else {
                                                valuesRead = false;
                                            }
                                            if (valuesRead) {
                                                int[] values = dec.tempCoeffs;
                                                // lengthsB maps each entry to a single int, unlike
                                                // the four ints per symbol in lengthsA.
                                                int[] table = dec.lengthsB;
                                                int readIndex = 0;
                                                int writeIndex = 0;
                                                // Work is rounded up to groups of eight blocks as on
                                                // the solid path, so a codedCount of 10 expands 64
                                                // entries.
                                                for (int group = 0; group < codedCount + 7 >> 3; group++) {
                                                    for (int k = 0; k < 32; k++) {
                                                        // Each entry is cut to its low 6 bits, a range of 0
                                                        // to 63, before the lookup. The 32 entries per group
                                                        // cover eight blocks of four values.
                                                        int index = dec.maskBlock4[readIndex++] & 0x3f;
                                                        values[writeIndex++] = table[index];
                                                    }
                                                }
                                                // Same combine order as the solid path, over
                                                // detailCount blocks, ending in
                                                // scatterPackedToPlanes.
                                                Decoder.fillMaskedBlocks(dec.tempCoeffs, dec.coeffs, dec.maskBlock2, detailCount);
                                                dec.mergeToArgb(dec.prevCoeffs, dec.coeffs, dec.tempCoeffs, detailCount);
                                                dec.scatterPackedToPlanes(dec.tempCoeffs, planes, planeOffsets, dec.maskBlock0, dec.maskBlock1, stripWidth, stride);
                                            } else {
                                                status = -16;
                                            }
                                        } else {
                                            // With no coded corrections, the detail predictions
                                            // are scattered unchanged.
                                            dec.scatterPackedToPlanes(dec.prevCoeffs, planes, planeOffsets, dec.maskBlock0, dec.maskBlock1, stripWidth, stride);
                                        }
                                    } else {
                                        status = -32;
                                    }
                                }
                            } else {
                                status = -64;
                            }
                        }
                    } else {
                        status = -128;
                    }

                    // A row with no error reports its block count. The first negative status stops
                    // the rows, and the check after this loop stops the strips too, so no later
                    // strip is touched.
                    if ((result = status == 0 ? blockCount : status) < 0) {
                        break;
                    }

                    // Moving down 16 lines, Y advances stride * 16 / 4 ints. Each chroma plane
                    // advances 8 lines of stride / 2 samples, which is stride * 16 / 16 ints. For
                    // stride 672 that is 2688 and 672.
                    planeOffsets[0] += (stride << 4) / 4;
                    planeOffsets[1] += (stride << 4) / 4 / 4;
                    planeOffsets[2] += (stride << 4) / 4 / 4;
                    // Only rows without error reach this point, since a negative result broke out
                    // above.
                    dec.pendingCount += result;
                }

                // A failed row also ends the strip loop, so its status is what the call returns.
                if (result < 0) {
                    break;
                }

                // After the last strip, a decoder still marked nonzero is set ready (0) only when
                // this call decoded exactly the frame's full block count.
                if ((stripStart += stripWidth) >= frameWidth) {
                    if (dec.ready != 0) {
                        // The frame is complete once every block of all three planes arrived
                        int expected = (frameWidth + 3 & 0xfffc) * (frameHeight + 15 & 0xfff0) / 16 * 3 / 2;
                        if (dec.pendingCount == expected) {
                            dec.ready = 0;
                        }
                    }
                    break;
                }
            }
        } else {
            // A stream type of 0 or below means nothing is decoded.
            result = -256;
        }

        seg.pos = 0;
        // The decoder's ready value is 0 when its frame is complete. A non-negative result
        // therefore becomes 1 for a complete frame and 0 otherwise, and the instance flag follows.
        int ret = result < 0 ? result : dec.ready != 0 ? 0 : 1;
        this.ready = ret > 0;
        // Only a complete frame notifies the slot's decoder; an incomplete or failed decode does
        // not.
        if (this.ready) {
            this.slots[slot].notifyChanged();
        }
        return ret;
    }

    /**
     * Converts a slot's completed frame to ARGB ints, row-major with the frame width per row. It
     * returns null when the last decodeFrame did not report completion, the slot is out of range
     * or empty, or that decoder is not marked ready.
     */
    public final int[] toRgb(int slot) {
        if (this.ready && slot >= 0 && slot < this.slots.length) {
            Decoder dec;
            if ((dec = this.slots[slot]) != null) {
                // A ready value of 0 means decodeFrame counted every block of this decoder's
                // frame.
                if (dec.ready == 0) {
                    // The array is sized for the height rounded up to 16, giving 480 rows for a
                    // height of 480 and 496 for 482. The loop below fills only frameHeight / 2
                    // pairs of rows, and entries past them stay 0.
                    int paddedHeight = (dec.height + 15) / 16 << 4;
                    int[] pixels = new int[dec.width * paddedHeight];
                    int frameWidth = dec.width;
                    int frameHeight = dec.height;
                    // Ints per padded Y row. The start positions skip the border exactly as
                    // decodeFrame's bases do, and chroma rows hold half as many ints.
                    int rowStride = (dec.width + dec.borderCols) / 4;
                    int yPos = rowStride * dec.borderRows + dec.borderCols / 4;
                    int uPos = rowStride / 2 * dec.borderRows / 2 + dec.borderCols / 4 / 2;
                    int vPos = rowStride / 2 * dec.borderRows / 2 + dec.borderCols / 4 / 2;
                    int out = 0;
                    // Every chroma row serves two luma rows
                    for (int pair = 0; pair < frameHeight / 2; pair++) {
                        // The saved starts let the second luma line of the pair reread the same
                        // chroma row.
                        int uRowStart = uPos;
                        int vRowStart = vPos;
                        for (int line = 0; line < 2; line++) {
                            int yRowStart = yPos;
                            // Each step consumes two Y ints (eight luma samples) plus one U and
                            // one V int (four samples each) and emits eight pixels. A 640-wide
                            // frame takes 80 steps per line.
                            for (int col = 0; col < frameWidth / 2 / 4; col++) {
                                int uWord = dec.planes[1][uPos++];
                                int vWord = dec.planes[2][vPos++];
                                int yWord = dec.planes[0][yPos++];
                                int red;
                                int green;
                                int blue;

                                // Chroma is centred by subtracting 128. Each channel is a
                                // fixed-point sum scaled by 1024, with 512 added before the shift
                                // to round, then clamped to 0..255. For luma 100, cr 20 and cb 0:
                                // red is (102400 + 28880 + 512) >> 10 = 128, green is (102400 -
                                // 14700 + 512) >> 10 = 86, and blue is 100.
                                int cb = (uWord & 0xff) - 128;
                                int cr = (vWord & 0xff) - 128;
                                int luma = yWord & 0xff;
                                red = (luma << 10) + cr * 1444 + 512 >> 10;
                                if (red > 255) { red = 255; } else if (red < 0) { red = 0; }
                                green = (luma << 10) - cr * 735 - cb * 353 + 512 >> 10;
                                if (green > 255) { green = 255; } else if (green < 0) { green = 0; }
                                blue = (luma << 10) + cb * 1822 + 512 >> 10;
                                if (blue > 255) { blue = 255; } else if (blue < 0) { blue = 0; }
                                // Alpha is forced to 255, and the channels are packed as
                                // 0xAARRGGBB.
                                pixels[out++] = 0xff000000 | red << 16 | green << 8 | blue;

                                // The next luma sample reuses the chroma of the one before, so
                                // each chroma sample covers two horizontal pixels.
                                luma = yWord >>> 8 & 0xff;
                                red = (luma << 10) + cr * 1444 + 512 >> 10;
                                if (red > 255) { red = 255; } else if (red < 0) { red = 0; }
                                green = (luma << 10) - cr * 735 - cb * 353 + 512 >> 10;
                                if (green > 255) { green = 255; } else if (green < 0) { green = 0; }
                                blue = (luma << 10) + cb * 1822 + 512 >> 10;
                                if (blue > 255) { blue = 255; } else if (blue < 0) { blue = 0; }
                                pixels[out++] = 0xff000000 | red << 16 | green << 8 | blue;

                                // Byte n of the chroma ints serves luma samples 2n and 2n+1 across
                                // the two Y ints.
                                cb = (uWord >>> 8 & 0xff) - 128;
                                cr = (vWord >>> 8 & 0xff) - 128;
                                luma = yWord >>> 16 & 0xff;
                                red = (luma << 10) + cr * 1444 + 512 >> 10;
                                if (red > 255) { red = 255; } else if (red < 0) { red = 0; }
                                green = (luma << 10) - cr * 735 - cb * 353 + 512 >> 10;
                                if (green > 255) { green = 255; } else if (green < 0) { green = 0; }
                                blue = (luma << 10) + cb * 1822 + 512 >> 10;
                                if (blue > 255) { blue = 255; } else if (blue < 0) { blue = 0; }
                                pixels[out++] = 0xff000000 | red << 16 | green << 8 | blue;

                                // Byte 3 needs no mask after the unsigned shift.
                                luma = yWord >>> 24;
                                red = (luma << 10) + cr * 1444 + 512 >> 10;
                                if (red > 255) { red = 255; } else if (red < 0) { red = 0; }
                                green = (luma << 10) - cr * 735 - cb * 353 + 512 >> 10;
                                if (green > 255) { green = 255; } else if (green < 0) { green = 0; }
                                blue = (luma << 10) + cb * 1822 + 512 >> 10;
                                if (blue > 255) { blue = 255; } else if (blue < 0) { blue = 0; }
                                pixels[out++] = 0xff000000 | red << 16 | green << 8 | blue;

                                yWord = dec.planes[0][yPos++];
                                cb = (uWord >>> 16 & 0xff) - 128;
                                cr = (vWord >>> 16 & 0xff) - 128;
                                luma = yWord & 0xff;
                                red = (luma << 10) + cr * 1444 + 512 >> 10;
                                if (red > 255) { red = 255; } else if (red < 0) { red = 0; }
                                green = (luma << 10) - cr * 735 - cb * 353 + 512 >> 10;
                                if (green > 255) { green = 255; } else if (green < 0) { green = 0; }
                                blue = (luma << 10) + cb * 1822 + 512 >> 10;
                                if (blue > 255) { blue = 255; } else if (blue < 0) { blue = 0; }
                                pixels[out++] = 0xff000000 | red << 16 | green << 8 | blue;

                                luma = yWord >>> 8 & 0xff;
                                red = (luma << 10) + cr * 1444 + 512 >> 10;
                                if (red > 255) { red = 255; } else if (red < 0) { red = 0; }
                                green = (luma << 10) - cr * 735 - cb * 353 + 512 >> 10;
                                if (green > 255) { green = 255; } else if (green < 0) { green = 0; }
                                blue = (luma << 10) + cb * 1822 + 512 >> 10;
                                if (blue > 255) { blue = 255; } else if (blue < 0) { blue = 0; }
                                pixels[out++] = 0xff000000 | red << 16 | green << 8 | blue;

                                cb = (uWord >>> 24) - 128;
                                cr = (vWord >>> 24) - 128;
                                luma = yWord >>> 16 & 0xff;
                                red = (luma << 10) + cr * 1444 + 512 >> 10;
                                if (red > 255) { red = 255; } else if (red < 0) { red = 0; }
                                green = (luma << 10) - cr * 735 - cb * 353 + 512 >> 10;
                                if (green > 255) { green = 255; } else if (green < 0) { green = 0; }
                                blue = (luma << 10) + cb * 1822 + 512 >> 10;
                                if (blue > 255) { blue = 255; } else if (blue < 0) { blue = 0; }
                                pixels[out++] = 0xff000000 | red << 16 | green << 8 | blue;

                                luma = yWord >>> 24;
                                red = (luma << 10) + cr * 1444 + 512 >> 10;
                                if (red > 255) { red = 255; } else if (red < 0) { red = 0; }
                                green = (luma << 10) - cr * 735 - cb * 353 + 512 >> 10;
                                if (green > 255) { green = 255; } else if (green < 0) { green = 0; }
                                blue = (luma << 10) + cb * 1822 + 512 >> 10;
                                if (blue > 255) { blue = 255; } else if (blue < 0) { blue = 0; }
                                pixels[out++] = 0xff000000 | red << 16 | green << 8 | blue;
                            }
                            // Chroma positions return to the row start for the second line. Y
                            // moves on one full padded row from where this line began, which skips
                            // the border columns at the row's end.
                            uPos = uRowStart;
                            vPos = vRowStart;
                            yPos = yRowStart + rowStride;
                        }
                        // After both lines, chroma advances one row, which is half a Y row in
                        // ints.
                        uPos += rowStride / 2;
                        vPos += rowStride / 2;
                    }
                    return pixels;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    /**
     * Returns whatever the slot holds, which is null for a slot decodeFrame has not built.
     * resetSlots must have allocated the array and the index must be 0..15, otherwise Java throws.
     */
    public final Decoder getDecoder(int slot) {
        return this.slots[slot];
    }

    /**
     * Calls reset on each decoder that exists and keeps the decoders in their slots. The instance
     * ready flag is left as it was, and before resetSlots nothing happens.
     */
    public final void resetAll() {
        if (this.slots != null) {
            for (int idx = 0; idx < this.slots.length; idx++) {
                if (this.slots[idx] != null) {
                    this.slots[idx].reset();
                }
            }
        }
    }
}
