package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class CheckHandler extends Command {

    private RecordingSettingsPanel owner;

    CheckHandler(RecordingSettingsPanel panel, Object slot) {
        super(slot);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object dialog) {
        ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
        // Acts only on a confirmed dialog; cancelling leaves the recording settings panel
        // untouched and returns 0.
        if (confirmDialog.isConfirmed()) {
            RecordingSettingsPanel.access$1800(owner);
        }
        return 0;
    }
}
