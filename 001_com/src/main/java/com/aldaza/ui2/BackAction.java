package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unfiltered to ScheduleRecordingPanel.addButtonActionPerformed along with the owning
 * panel.
 */
final class BackAction implements ActionListener {
    private ScheduleRecordingPanel owner;
    BackAction(ScheduleRecordingPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.addButtonActionPerformed(actionEvent);
    }
}
