package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class RebuildConfirmHandler extends Command {

    private RecordingSettingsPanel owner;

    RebuildConfirmHandler(RecordingSettingsPanel panel, Object slot) {
        super(slot);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object dialog) {
        ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
        // Acts only on a confirmed dialog; cancelling leaves the recording settings panel
        // untouched and returns 0.
        if (confirmDialog.isConfirmed()) {
            RecordingSettingsPanel.startRebuildRecordingLog(owner);
        }
        return 0;
    }
}
