/*
 * After a selection change in the disk table settles, passes the lead selected row to
 * DiskSettingsPanel.access$700.
 */
package com.aldaza.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionChangeListener implements ListSelectionListener {
    private DiskSettingsPanel panel;

    private SelectionChangeListener(DiskSettingsPanel panel, byte marker) {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent lse) {
        // Events sent while the selection is still being adjusted are skipped, so the handler runs
        // once per finished change.
        if (lse.getValueIsAdjusting())
            return;
        int row = panel.hddTable.getTable().getSelectionModel().getLeadSelectionIndex();
        // The lead index is -1 when nothing is selected, so an empty selection triggers nothing.
        if (row >= 0)
            DiskSettingsPanel.access$700(panel, row);
    }

    SelectionChangeListener(DiskSettingsPanel panel) {
        this(panel, (byte) 0);
    }
}
