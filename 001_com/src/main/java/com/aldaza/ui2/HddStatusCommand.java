package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Ends the owner's pendingDialog on every call, so that its WaitDialogCallback goes on with the
 * disk status; both handler arguments are ignored.
 */
final class HddStatusCommand extends Command {
    private ServerInfoPanel owner;

    HddStatusCommand(ServerInfoPanel owner, Object target, String name) {
        super(target, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o, final Object o2) {
        this.owner.pendingDialog.cancel();
        return 0;
    }
}
