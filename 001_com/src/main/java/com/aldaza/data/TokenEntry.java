package com.aldaza.data;

/**
 * One licence entry as the device lists it: its state byte, its 16-byte key and its name.
 */
public final class TokenEntry {
    public byte level;
    public byte[] key = new byte[16];
    public String label = "";
}
