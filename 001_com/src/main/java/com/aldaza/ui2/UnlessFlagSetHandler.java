package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Sets the FlagHolder's flag only while validatePorts returns false, and never clears it.
 */
final class UnlessFlagSetHandler extends Command {
    private DialbackSettingsPanel owner;

    UnlessFlagSetHandler(DialbackSettingsPanel owner, Object target, String name) {
        super(target, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o, final Object holder) {
        if (!DialbackSettingsPanel.validatePorts(this.owner)) {
            ((FlagHolder) holder).flag = true;
        }
        return 0;
    }
}
