package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ScheduleEntryDialog;

/**
 * Calls refreshSchedule on the owner only when the PageEvent is confirmed; otherwise it does nothing.
 */
final class ScheduleAddCallback extends Command {
    private ScheduleRecordingPanel owner;

    ScheduleAddCallback(ScheduleRecordingPanel owner, Object target) {
        super(target);
        this.owner = owner;
    }
    
    @Override
    protected final int handle(final Object o) {
        if (((ScheduleEntryDialog)o).isConfirmed()) {
            this.owner.refreshSchedule();
        }
        return 0;
    }
}
