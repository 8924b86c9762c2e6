package com.aldaza.data;

public final class IntQuad implements Syncable {
    public int first;
    public int second;
    public int third;
    public int fourth;

    @Override
    public final boolean isEqualTo(Object o) {
        IntQuad other = (IntQuad) o;
        return other.first == first && other.second == second && other.third == third && other.fourth == fourth;
    }

    @Override
    public final void copyTo(Object o) {
        IntQuad other = (IntQuad) o;
        other.first = first;
        other.second = second;
        other.third = third;
        other.fourth = fourth;
    }

    @Override
    public final void reset() {
        first = 0;
        second = 0;
        third = 0;
        fourth = 0;
    }
}
