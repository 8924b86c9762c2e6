package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class FormatAllConfirmCallback extends Command
{
    private StorageManagementPanel owner;

    FormatAllConfirmCallback(final StorageManagementPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        // Needs both a confirmed dialog and a valid login before calling formatAllDisks. Otherwise
        // nothing happens.
        if (((ConfirmDialog)o).isConfirmed() && this.owner.session.getDeviceState().socketStatus.value == 2) {
            StorageManagementPanel.formatAllDisks(this.owner);
        }
        return 0;
    }
}
