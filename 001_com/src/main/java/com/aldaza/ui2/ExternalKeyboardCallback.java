package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.PasswordDialog;

final class ExternalKeyboardCallback extends Command {
    private ServerInfoPanel owner;

    ExternalKeyboardCallback(final ServerInfoPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        final PasswordDialog passwordDialog = (PasswordDialog) o;
        // Both locks are cleared first, so a cancelled dialog or an unknown payload leaves neither
        // set.
        this.owner.serverInfo.primaryLock.value = false;
        this.owner.serverInfo.secondaryLock.value = false;
        if (passwordDialog.isConfirmed()) {
            // Payload 0 sets the primary lock and 1 sets the secondary lock.
            switch ((int) passwordDialog.payload) {
                case 0: {
                    this.owner.serverInfo.primaryLock.setValue(true);
                    break;
                }
                case 1: {
                    this.owner.serverInfo.secondaryLock.setValue(true);
                    break;
                }
            }
        }
        // The reload runs whether or not the dialog was confirmed.
        this.owner.session.dialogs.resetAndRequest(0);
        return 0;
    }
}
