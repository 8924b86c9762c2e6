package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ResetTask3 extends Command
{
    private StorageManagementPanel owner;

    ResetTask3(final StorageManagementPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        // Calls access$2000 only after the confirm dialog is accepted. Declining does nothing.
        if (((ConfirmDialog)o).isConfirmed()) {
            StorageManagementPanel.access$2000(this.owner);
        }
        return 0;
    }
}
