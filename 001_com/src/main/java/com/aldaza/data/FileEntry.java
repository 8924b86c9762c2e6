/*
 * A Snapshot made of public fields that callers set directly. It starts with an empty name and
 * path, zero size, time, offset and length, -1 in type and channel, no flags, and visible set to
 * true.
 */
package com.aldaza.data;

public final class FileEntry extends Snapshot {
    public String name = "";
    public String path = "";
    public long size = 0L;
    public int time = 0;
    public byte type = -1;
    public int channel = -1;
    public int offset = 0;
    public int length = 0;
    public boolean visible = true;
    public byte flags = 0;

    @Override
    final boolean isSameAs(Snapshot item) {
        return true;
    }

    @Override
    final Snapshot copy() {
        return null;
    }
}
