package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ResetNotificationServerCallback extends Command {

    private NetworkSettingsPanel owner;

    ResetNotificationServerCallback(NetworkSettingsPanel panel, Object target) {
        super(target);
        owner = panel;
    }

    @Override
    protected final int handle(Object arg) {
        ConfirmDialog dialog;
        
        // Enables saving only on confirmation. A declined dialog leaves the save state unchanged.
        if ((dialog = (ConfirmDialog) arg).isConfirmed()) {
            owner.loadNotificationServers(true);
        }

        return 0;
    }
}
