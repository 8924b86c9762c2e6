package com.aldaza.data;

public final class RectEntry implements Syncable {
    public int first;
    public int second;
    public int third;

    @Override
    public final boolean isEqualTo(Object o) {
        RectEntry other = (RectEntry) o;
        return other.first == first && other.second == second && other.third == third;
    }

    @Override
    public final void copyTo(Object o) {
        RectEntry other = (RectEntry) o;
        other.first = first;
        other.second = second;
        other.third = third;
    }

    @Override
    public final void reset() {
        first = 0;
        second = 0;
        third = 0;
    }
}
