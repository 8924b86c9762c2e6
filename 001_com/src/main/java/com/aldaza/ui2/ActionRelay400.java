package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unfiltered to ScheduleRecordingPanel.access$400 along with the owning
 * panel.
 */
final class ActionRelay400 implements ActionListener {
    private ScheduleRecordingPanel owner;
    ActionRelay400(ScheduleRecordingPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.removeButtonActionPerformed(actionEvent);
    }
}
