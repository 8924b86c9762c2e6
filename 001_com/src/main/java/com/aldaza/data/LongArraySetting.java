/*
 * A Record holding an array of 32 longs. Two records match only when every element is equal, and
 * copyTo writes this record's elements into the other's existing array.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

public final class LongArraySetting extends Record {
    public long[] values = null;

    public LongArraySetting(AppContext protocol, int i, String s) {
        super(protocol, s);
        values = new long[32];
    }

    @Override
    public final boolean matches(Record item) {
        if (item instanceof LongArraySetting) {
            LongArraySetting other = (LongArraySetting) item;
            // Two instances built by this constructor both hold 32 values; the length test guards
            // arrays replaced through the public values field.
            if (other.values.length != values.length) {
                return false;
            }
            for (int i = 0; i < values.length; i++) {
                if (other.values[i] != values[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final void copyTo(Record item) {
        super.copyTo(item);
        LongArraySetting other = (LongArraySetting) item;
        // System.arraycopy writes into the target's existing array, so the target needs at least
        // as many slots as this one; otherwise an IndexOutOfBoundsException is thrown after
        // super.copyTo has run.
        System.arraycopy(values, 0, other.values, 0, values.length);
    }
}
