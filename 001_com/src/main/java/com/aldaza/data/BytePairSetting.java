/*
 * A Record holding two independent bytes that start at 0 and return to 0 on reset. It can be
 * compared with another record and copied into it byte for byte.
 */
package com.aldaza.data;

import com.aldaza.codec.AppContext;

/**
 * matches compares only the two bytes. reset and copyTo also call the base class.
 */
public final class BytePairSetting extends Record {
    public byte first = 0;
    public byte second = 0;

    public BytePairSetting(AppContext protocol) {
        this(protocol, "");
    }

    /**
     * The public constructor always routes here with an empty string, so every instance passes the
     * same empty second argument to Record.
     */
    private BytePairSetting(AppContext protocol, String s) {
        super(protocol, s);
    }

    @Override
    public final void reset() {
        super.reset();
        first = 0;
        second = 0;
    }

    @Override
    public final boolean matches(Record item) {
        if (item instanceof BytePairSetting) {
            BytePairSetting other = (BytePairSetting) item;
            if (other.first == first && other.second == second) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void copyTo(Record item) {
        super.copyTo(item);
        // The cast has no type check, so a target that is not a BytePairSetting throws
        // ClassCastException, and by then super.copyTo has already run on it.
        BytePairSetting other = (BytePairSetting) item;
        other.first = first;
        other.second = second;
    }
}
