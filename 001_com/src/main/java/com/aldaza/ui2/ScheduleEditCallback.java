package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ScheduleEntryDialog;

/**
 * Only a confirmed PageEvent leads to refreshSchedule on the owner; a cancelled one is ignored.
 */
final class ScheduleEditCallback extends Command {
    private ScheduleRecordingPanel owner;
    ScheduleEditCallback(ScheduleRecordingPanel owner, Object target) {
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
