/*
 * Vetoes the IterationFlag passed in while the account panel is changing a password; a flag that
 * is already vetoed is never cleared here.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class RequestFlagHandler extends Command {

    private AccountPanel owner;

    RequestFlagHandler(AccountPanel panel, Object what, String command) {
        super(what, command);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object flag) {
        IterationFlag iterationFlag = (IterationFlag) flag;
        if (owner.passwordChanging) {
            iterationFlag.vetoed = true;
        }
        return 0;
    }
}
