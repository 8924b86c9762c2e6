package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Ends the owner's pendingDialog on every call, so that its WaitDialogCallback goes on with the
 * disk status; both handler arguments are ignored.
 */
final class HddStatusCommand extends Command {
    private ServerInfoPanel owner;

    HddStatusCommand(ServerInfoPanel o, Object o2, String s) {
        super(o2, s);
        this.owner = o;
    }

    @Override
    protected final int handle(final Object o, final Object o2) {
        this.owner.pendingDialog.cancel();
        return 0;
    }
}
