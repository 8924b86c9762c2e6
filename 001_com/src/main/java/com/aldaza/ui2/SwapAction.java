package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unfiltered to ScheduleRecordingPanel.removeButtonActionPerformed along with the owning
 * panel.
 */
final class SwapAction implements ActionListener {
    private ScheduleRecordingPanel owner;
    SwapAction(ScheduleRecordingPanel o) {
        this.owner = o;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.removeButtonActionPerformed(actionEvent);
    }
}
