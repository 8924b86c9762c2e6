package com.aldaza.data;

public final class BooleanValue implements Syncable {
    public boolean value;

    @Override
    public final boolean isEqualTo(Object o) {
        return ((BooleanValue) o).value == value;
    }

    @Override
    public final void copyTo(Object o) {
        ((BooleanValue) o).value = value;
    }

    @Override
    public final void reset() {
        value = false;
    }
}
