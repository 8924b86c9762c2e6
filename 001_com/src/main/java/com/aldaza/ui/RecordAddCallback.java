package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Callback that receives an AddRecordDialog and refreshes the owner view only when that dialog was
 * confirmed.
 */
final class RecordAddCallback extends Command {

    private ScheduledArDisarmSettingView owner;

    RecordAddCallback(final ScheduledArDisarmSettingView owner, final Object source) {
        super(source);

        this.owner = owner;
    }

    @Override
    protected final int handle(final Object target) {
        final AddRecordDialog addRecordDialog;

        // Any other target type throws ClassCastException.
        addRecordDialog = (AddRecordDialog)target;

        if (addRecordDialog.isConfirmed())
            this.owner.updateTableData();

        return 0;
    }
}
