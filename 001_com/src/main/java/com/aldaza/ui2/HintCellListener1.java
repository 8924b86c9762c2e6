package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unfiltered to ScheduleRecordingPanel.todayButtonActionPerformed along with the owning
 * panel.
 */
final class HintCellListener1 implements ActionListener {
    private ScheduleRecordingPanel owner;
    HintCellListener1(ScheduleRecordingPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.todayButtonActionPerformed(actionEvent);
    }
}
