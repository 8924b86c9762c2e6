package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class DuplicateRecordingConfirmCallback extends Command
{
    private StorageManagementPanel owner;

    DuplicateRecordingConfirmCallback(final StorageManagementPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        // Confirming records the request on both panel and settings. Declining reselects the
        // disable radio button and leaves settings.duplicateRecordingChanged as it was.
        if (((ConfirmDialog)o).isConfirmed()) {
            this.owner.raidWasEnabled = true;
            this.owner.settings.duplicateRecordingChanged = true;
        }
        else {
            this.owner.disableRadio.setSelected(true);
            this.owner.raidWasEnabled = false;
        }
        return 0;
    }
}
