package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.PageEvent;

/**
 * Only a confirmed PageEvent leads to access$1400 on the owner; a cancelled one is ignored.
 */
final class ReloadResponseHandler extends Command {
    private ScheduleRecordingPanel owner;
    ReloadResponseHandler(ScheduleRecordingPanel o, Object o2) {
        super(o2);
        this.owner = o;
    }
    
    @Override
    protected final int handle(final Object o) {
        if (((PageEvent)o).isConfirmed()) {
            ScheduleRecordingPanel.access$1400(this.owner);
        }
        return 0;
    }
}
