package com.aldaza.data;

import com.aldaza.core.Protocol;

/**
 * isSame compares only the two bytes. reset and copyTo also call the base class.
 */
public final class BytePairSetting extends ConfigItem {
    public byte first = 0;
    public byte second = 0;

    public BytePairSetting(Protocol protocol) {
        // The public constructor passes an empty string to the private one.
        this(protocol, "");
    }

    private BytePairSetting(Protocol protocol, String s) {
        super(protocol, s);
    }

    @Override
    public final void reset() {
        super.reset();
        first = 0;
        second = 0;
    }

    @Override
    public final boolean isSame(ConfigItem item) {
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
    public final void copyTo(ConfigItem item) {
        super.copyTo(item);
        BytePairSetting other = (BytePairSetting) item;
        other.first = first;
        other.second = second;
    }
}
