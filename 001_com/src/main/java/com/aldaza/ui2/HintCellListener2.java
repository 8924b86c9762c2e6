package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unfiltered to ScheduleRecordingPanel.copyButtonActionPerformed along with the owning
 * panel.
 */
final class HintCellListener2 implements ActionListener {
    private ScheduleRecordingPanel owner;
    HintCellListener2(ScheduleRecordingPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.copyButtonActionPerformed(actionEvent);
    }
}
