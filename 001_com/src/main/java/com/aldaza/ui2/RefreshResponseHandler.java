package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.PageEvent;

/**
 * Calls access$1400 on the owner only when the PageEvent is confirmed; otherwise it does nothing.
 */
final class RefreshResponseHandler extends Command {
    private ScheduleRecordingPanel owner;

    RefreshResponseHandler(ScheduleRecordingPanel o, Object o2) {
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
