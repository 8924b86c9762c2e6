/*
 * Records where each tagged section starts inside a driver buffer. PtzController.parseDriver fills
 * it and ProtocolDecoder and PtzController read it. Every entry starts at -1, which each reader
 * treats as absent. The array shapes bound the tag parameters that are kept; for example,
 * gridOffsetsA[3][4] takes axis rows 0 to 2 with four positions each.
 */
package com.aldaza.ptz;

import java.util.Arrays;

public final class OffsetTable {

    // PTZ驱动偏移表，存储驱动数据中各标记的偏移

    int[] tagOffsets;
    int[] cmdOffsets;
    int[][] gridOffsetsA;
    int[][] gridOffsetsB;
    int[] pairOffsets;
    int[][] tableOffsets;
    int[][] groupOffsets;
    int[] entryOffsets;
    /**
     * Unlike most entries, these point at the 0xA7 tag's own parameter byte, which decode reads
     * back as the checksum type.
     */
    int[] tripleOffsets;
    /**
     * Points at the 0xA8 tag's parameter byte; moveTo and zoomTo test whether that byte is 0.
     */
    int endOffset;
    int[][] counterOffsets;
    int[][] matrixOffsets;
    /**
     * Set only by the tag pair AA FF; decode's 0x93 command multiplies by the decimal number found
     * here.
     */
    int finalOffset;
    int[] countOffsets;

    public OffsetTable() {
        this.tagOffsets = new int[4];
        this.cmdOffsets = new int[16];
        this.gridOffsetsA = new int[3][4];
        this.gridOffsetsB = new int[3][2];
        this.pairOffsets = new int[2];
        this.tableOffsets = new int[2][255];
        this.groupOffsets = new int[4][16];
        this.entryOffsets = new int[10];
        this.tripleOffsets = new int[3];
        this.counterOffsets = new int[3][5];
        this.matrixOffsets = new int[9][10];
        this.countOffsets = new int[3];
        Arrays.fill(this.tagOffsets, -1);
        Arrays.fill(this.cmdOffsets, -1);
        Arrays.fill(this.pairOffsets, -1);
        Arrays.fill(this.entryOffsets, -1);
        Arrays.fill(this.tripleOffsets, -1);
        Arrays.fill(this.countOffsets, -1);
        this.endOffset = -1;
        this.finalOffset = -1;
        int i = 0;
        while (i < 3) {
            Arrays.fill(this.gridOffsetsA[i], -1);
            ++i;
        }
        i = 0;
        while (i < 3) {
            Arrays.fill(this.gridOffsetsB[i], -1);
            ++i;
        }
        i = 0;
        while (i < 2) {
            Arrays.fill(this.tableOffsets[i], -1);
            ++i;
        }
        i = 0;
        while (i < 4) {
            Arrays.fill(this.groupOffsets[i], -1);
            ++i;
        }
        i = 0;
        while (i < 3) {
            Arrays.fill(this.counterOffsets[i], -1);
            ++i;
        }
        i = 0;
        while (i < 9) {
            Arrays.fill(this.matrixOffsets[i], -1);
            ++i;
        }
    }

}
