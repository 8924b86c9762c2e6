package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Runs when the device has answered the schedule page's request (command 80): the dialog of the
 * button that sent it (add, edit, remove or copy) opens now.
 */
final class ScheduledRecordingDisableTask extends Command {

    ScheduledRecordingDisableTask(ScheduleRecordingPanel owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object sender, Object arg) {
        owner.showPendingActionDialog();
        return 0;
    }

    final ScheduleRecordingPanel owner;
}
