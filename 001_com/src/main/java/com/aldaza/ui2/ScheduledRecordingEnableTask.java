package com.aldaza.ui2;

import com.aldaza.codec.AppContext;
import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * Apply listener of the schedule page: while scheduled recording is disabled by the user, Apply
 * first asks whether to enable it again (ConfirmResultListener keeps the answer).
 */
final class ScheduledRecordingEnableTask extends Command {

    ScheduledRecordingEnableTask(ScheduleRecordingPanel owner, Object context, String name) {
        super(context, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object sender, Object holder) {
        if (owner.deviceSettings.scheduledDisabledByUser.value) {
            String text = AppContext.toHtml(owner.messages.getString("scheduled_recording_has_been_disabled") + "\n"
                    + owner.messages.getString("are_you_sure_to_enable_it"));
            ConfirmDialog dialog = new ConfirmDialog(owner.session, owner.messages.getString("information"), text,
                    new ConfirmResultListener(this, this));
            owner.session.dialogs.show(dialog);
            owner.deviceSettings.scheduledDisabledByUser.value = false;
            ((FlagHolder) holder).flag = true;
        }
        return 0;
    }

    final ScheduleRecordingPanel owner;
}
