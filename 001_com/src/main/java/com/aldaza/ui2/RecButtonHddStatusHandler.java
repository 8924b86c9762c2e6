package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Answer of the HDD status query sent for the recording buttons: the start and stop buttons are
 * usable only while the disk is ready (state 1).
 */
final class RecButtonHddStatusHandler extends Command {
    private RecordingSettingsPanel owner;

    RecButtonHddStatusHandler(RecordingSettingsPanel owner, Object executor, String name) {
        super(executor, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object sender, Object detail) {
        owner.updateRecordingButtons(owner.deviceState.getRecordStatus() == 1);
        return 0;
    }
}
