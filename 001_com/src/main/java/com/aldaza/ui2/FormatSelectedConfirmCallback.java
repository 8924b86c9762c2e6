package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class FormatSelectedConfirmCallback extends Command
{
    private StorageManagementPanel owner;

    FormatSelectedConfirmCallback(final StorageManagementPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        // Calls formatSelectedDisk only when the dialog was confirmed and the login is still valid.
        if (((ConfirmDialog)o).isConfirmed() && this.owner.session.getDeviceState().socketStatus.value == 2) {
            StorageManagementPanel.formatSelectedDisk(this.owner);
        }
        return 0;
    }
}
