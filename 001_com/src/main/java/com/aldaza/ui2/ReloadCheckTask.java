package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ReloadCheckTask extends Command
{
    private StorageManagementPanel owner;

    ReloadCheckTask(final StorageManagementPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        // Calls access$1800 only when the dialog was confirmed and the login is still valid.
        if (((ConfirmDialog)o).isConfirmed() && this.owner.mainWindow.loginState.isValid()) {
            StorageManagementPanel.access$1800(this.owner);
        }
        return 0;
    }
}
