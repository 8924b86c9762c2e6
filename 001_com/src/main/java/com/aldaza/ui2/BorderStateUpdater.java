/*
 * Command that shows a boolean flag on the owning NetworkSettingsPanel's port field: its red
 * border when the flag is true, its empty border otherwise.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class BorderStateUpdater extends Command {

    private NetworkSettingsPanel owner;

    BorderStateUpdater(NetworkSettingsPanel panel, Object target) {
        super(target);
        owner = panel;
    }

    @Override
    protected final int handle(Object arg, Object value) {
        boolean valid;
        
        // Unboxing means a null or non-Boolean value throws instead of choosing a border; the
        // result is always 0.
        if (valid = (Boolean) value) {
            owner.portField.setBorder(owner.redBorder);
        } else {
            owner.portField.setBorder(owner.emptyBorder);
        }
        
        return 0;
    }
}
