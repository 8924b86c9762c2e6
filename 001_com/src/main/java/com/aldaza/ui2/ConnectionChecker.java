/*
 * Command that checks the owning NetworkSettingsPanel's port; when validatePort fails it resets
 * the port field and sets vetoed on the IterationFlag passed in, returning 0 either way.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class ConnectionChecker extends Command {

    private NetworkSettingsPanel owner;

    ConnectionChecker(NetworkSettingsPanel panel, Object target, String name) {
        super(target, name);
        owner = panel;
    }

    @Override
    protected final int handle(Object holder) {
        // The argument must be an IterationFlag, or the cast throws.
        IterationFlag iterationFlag = (IterationFlag) holder;

        if (!owner.validatePort()) {
            owner.resetPortField();
            iterationFlag.vetoed = true;
        }
        return 0;
    }
}
