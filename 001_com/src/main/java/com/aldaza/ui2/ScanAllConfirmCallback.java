package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ScanAllConfirmCallback extends Command
{
    private StorageManagementPanel owner;

    ScanAllConfirmCallback(final StorageManagementPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        // Calls scanAllDisks only after the confirm dialog is accepted. Declining does nothing.
        if (((ConfirmDialog)o).isConfirmed()) {
            StorageManagementPanel.scanAllDisks(this.owner);
        }
        return 0;
    }
}
