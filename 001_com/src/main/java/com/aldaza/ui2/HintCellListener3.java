package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unfiltered to ScheduleRecordingPanel.editButtonActionPerformed along with the owning
 * panel.
 */
final class HintCellListener3 implements ActionListener {
    private ScheduleRecordingPanel owner;
    HintCellListener3(ScheduleRecordingPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.editButtonActionPerformed(actionEvent);
    }
}
