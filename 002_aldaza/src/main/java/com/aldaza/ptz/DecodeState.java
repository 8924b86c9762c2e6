/*
 * Holds the byte values buildState derives from the driver: sixteen slots, two small grids, two
 * pairs and ten entries.
 */
package com.aldaza.ptz;

public final class DecodeState {

    // PTZ驱动解码状态

    byte[] slots;
    byte[][] groupA;
    byte[][] groupB;
    byte[] pairs;
    byte[] entries;

    public DecodeState() {
        this.slots = new byte[16];
        this.groupA = new byte[3][4];
        this.groupB = new byte[3][2];
        this.pairs = new byte[2];
        this.entries = new byte[10];
    }

}
