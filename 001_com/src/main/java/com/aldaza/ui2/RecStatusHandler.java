package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

/**
 * Watches the schedule and manual recording settings while the page is open: each change
 * refreshes the recording lamp and the start/stop buttons, and the watch stays in place.
 */
final class RecStatusHandler extends Command {
    private RecordingSettingsPanel owner;

    RecStatusHandler(RecordingSettingsPanel owner, Object executor, String name) {
        super(executor, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object sender, Object detail) {
        owner.updateRecordingStatus();
        owner.updateRecordingButtons(true);
        ((PendingRequest) detail).rescheduled = true;
        return 0;
    }
}
