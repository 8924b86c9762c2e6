/*
 * Command that runs both of the owning NetworkSettingsPanel's checks and marks the shared
 * FlagHolder when either fails; a bad port is also reset, while a failed input check only sets the
 * flag.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class ConnectionValidator extends Command {

    private NetworkSettingsPanel owner;

    ConnectionValidator(NetworkSettingsPanel panel, Object target, String name) {
        super(target, name);
        owner = panel;
    }

    @Override
    protected final int handle(Object arg, Object holder) {
        FlagHolder flagHolder = (FlagHolder) holder;
        
        if (!owner.validatePort()) {
            owner.resetPortField();
            flagHolder.flag = true;
        }

        // Runs even after a port failure and never clears the flag, so a flag that is already true
        // stays true.
        if (!owner.validateInput()) {
            flagHolder.flag = true;
        }

        return 0;
    }
}
