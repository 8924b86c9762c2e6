/*
 * Acts on the confirm dialog passed in. When it was confirmed, schedule recording is turned off,
 * schedule and record data are marked modified, the new scheduleEnabled value is sent, and a
 * CleanupTask is queued with a 0 argument; otherwise nothing happens.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ResultCheckTask extends Command
{
    final ScheduledRecordingDisableTask owner;

    ResultCheckTask(final ScheduledRecordingDisableTask owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        if (((ConfirmDialog)o).isConfirmed()) {
            this.owner.owner.recordingConfig.scheduleEnabled.setValue(false);
            this.owner.owner.recordingData.scheduleModified.value = true;
            this.owner.owner.recordingData.recordModified.value = true;
            this.owner.owner.commandSender.send(this.owner.owner.recordingConfig.scheduleEnabled);
            this.owner.owner.taskRunner.schedule(new CleanupTask(this, this.owner.owner), null, 0, null, null);
        }
        return 0;
    }
}
