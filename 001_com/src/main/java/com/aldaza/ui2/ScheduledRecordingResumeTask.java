package com.aldaza.ui2;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * Menu listener of the schedule page: while scheduled recording is disabled by the user, opening
 * another page first asks whether to enable it again, and the page change is refused.
 */
final class ScheduledRecordingResumeTask extends Command {

    ScheduledRecordingResumeTask(ScheduleRecordingPanel owner, Object context, String name) {
        super(context, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object flag) {
        if (owner.deviceSettings.scheduledDisabledByUser.value) {
            String text = AppContext.toHtml(owner.messages.getString("scheduled_recording_has_been_disabled") + "\n"
                    + owner.messages.getString("are_you_sure_to_enable_it"));
            ConfirmDialog dialog = new ConfirmDialog(owner.session, owner.messages.getString("information"), text,
                    new ResumeFlagSyncTask(this, this));
            owner.session.dialogs.show(dialog);
            // Asked once: the answer is kept by ResumeFlagSyncTask.
            owner.deviceSettings.scheduledDisabledByUser.value = false;
            ((IterationFlag) flag).vetoed = true;
        }
        return 0;
    }

    final ScheduleRecordingPanel owner;
}
