package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Sets the FlagHolder's flag only while validatePorts returns false, and never clears it.
 */
final class UnlessFlagSetHandler extends Command {
    private DialbackSettingsPanel owner;

    UnlessFlagSetHandler(DialbackSettingsPanel o, Object o2, String s) {
        super(o2, s);
        this.owner = o;
    }

    @Override
    protected final int handle(final Object o, final Object o2) {
        if (!DialbackSettingsPanel.validatePorts(this.owner)) {
            ((FlagHolder) o2).flag = true;
        }
        return 0;
    }
}
