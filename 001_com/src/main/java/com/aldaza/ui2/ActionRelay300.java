package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unfiltered to ScheduleRecordingPanel.access$300 along with the owning
 * panel.
 */
final class ActionRelay300 implements ActionListener {
    private ScheduleRecordingPanel owner;
    ActionRelay300(ScheduleRecordingPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        ScheduleRecordingPanel.access$300(this.owner, actionEvent);
    }
}
