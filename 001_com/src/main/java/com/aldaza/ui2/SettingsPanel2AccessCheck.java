/*
 * Veto command: when the owning SettingsPanel2's canLeave() is false, it sets the FlagHolder's
 * flag. It returns 0 either way and leaves an already set flag as it is.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class SettingsPanel2AccessCheck extends Command {
    private SettingsPanel2 owner;

    SettingsPanel2AccessCheck(SettingsPanel2 panel, Object target, String name) {
        super(target, name);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object source, Object flagObject) {
        FlagHolder holder = (FlagHolder)flagObject;
        int result;
        if((this.owner.canLeave())) {
            result = 0;
        } else {
            holder.flag = true;
            result = 0;
        }

        return result;
    }
}
