package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owning panel's exportDiskReport.
 */
final class ScheduleActionListener implements ActionListener {
    private LogTablePanel owner;
    ScheduleActionListener(LogTablePanel owner) { this.owner = owner; }
    @Override
    public final void actionPerformed(ActionEvent evt) {
        LogTablePanel.exportDiskReport(owner, evt);
    }
}
