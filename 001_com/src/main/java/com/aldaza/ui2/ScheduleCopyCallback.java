package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.CopyScheduleDialog;

/**
 * Confirm handler for the copy-schedule dialog.
 */
final class ScheduleCopyCallback extends Command {

    private ScheduleRecordingPanel owner;

    ScheduleCopyCallback(ScheduleRecordingPanel owner, Object source) {
        super(source);
        this.owner = owner;
    }

    /**
     * Calls owner.copy only if the dialog was confirmed. It returns 0 either way.
     */
    @Override
    protected final int handle(Object source) {
        CopyScheduleDialog dialog =
                (CopyScheduleDialog) source;
        if (dialog.isConfirmed()) {
            owner.refreshSchedule();
        }
        return 0;
    }
}
