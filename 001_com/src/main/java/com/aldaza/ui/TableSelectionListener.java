/*
 * Keeps the owner's selectedRecordIndex in step with the record table. Once a selection change
 * stops adjusting, it parses the String in column 9 of the selected row; for example, "17" gives
 * 17. With no selection the index is left unchanged. A non-String value throws ClassCastException,
 * and non-numeric text throws NumberFormatException.
 */
package com.aldaza.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class TableSelectionListener implements ListSelectionListener {

    private ScheduledArDisarmSettingView owner;

    TableSelectionListener(final ScheduledArDisarmSettingView owner)  {

        this.owner = owner;
    }

    public final void valueChanged(final ListSelectionEvent event) {
        final int selectedRowIndex;

        if (event.getValueIsAdjusting())
            return;

        // Get the row index of the selected record.

        if ((selectedRowIndex = this.owner.recordTablePanel.getTable().getSelectedRow()) >= 0)
            this.owner.selectedRecordIndex = java.lang.Integer.valueOf((String)this.owner.recordTablePanel.getTable().getValueAt(selectedRowIndex, 9));
    }
}
