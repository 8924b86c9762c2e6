package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.PageEvent;

/**
 * Only a confirmed PageEvent leads to refreshSchedule on the owner; a cancelled one is ignored.
 */
final class ScheduleEditCallback extends Command {
    private ScheduleRecordingPanel owner;
    ScheduleEditCallback(ScheduleRecordingPanel o, Object o2) {
        super(o2);
        this.owner = o;
    }
    
    @Override
    protected final int handle(final Object o) {
        if (((PageEvent)o).isConfirmed()) {
            this.owner.refreshSchedule();
        }
        return 0;
    }
}
