/*
 * Keeps the schedule panel in step with a cell picked in its graphic table: the column picks a
 * day, the buttons are reset for that day, and the day table selects the first schedule range
 * covering the picked row.
 */
package com.aldaza.ui2;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.aldaza.data.PageRange2;

final class ColumnSelectionListener implements ListSelectionListener
{
    private ScheduleRecordingPanel owner;

    ColumnSelectionListener(ScheduleRecordingPanel owner) {
        this.owner = owner;
    }

    public final void valueChanged(final ListSelectionEvent e) {
        // Events sent while the selection is still changing are ignored, so the rest runs once per
        // settled selection.
        if (e.getValueIsAdjusting()) {
            return;
        }
        final int selectedColumn = this.owner.graphicTable.getTable().getSelectedColumn();
        final int selectedRow = this.owner.graphicTable.getTable().getSelectedRow();
        // A column of -1 means no cell is selected, and then nothing changes.
        if (selectedColumn >= 0) {
            this.owner.editButton.setEnabled(false);
            this.owner.copyButton.setEnabled(false);
            this.owner.selectDay(selectedColumn);
            final JTable table = this.owner.dayTable.getTable();
            // Add is enabled only when isDayScheduleFull returns false.
            this.owner.addButton.setEnabled(!this.owner.isDayScheduleFull());
            final int size = this.owner.deviceSettings.scheduleList.size();
            PageRange2 range = null;
            // select the day-table row whose range covers the selected graphic row
            for (int i = 0; i < size; ++i) {
                range = (PageRange2)this.owner.deviceSettings.scheduleList.get(i);
                // offset and length act as inclusive row bounds; e.g. a range with offset 4 and
                // length 9 covers row 6. If no range matches, the day-table selection stays as it
                // was.
                if (selectedRow >= range.offset && selectedRow <= range.length) {
                    table.setRowSelectionInterval(i, i);
                    return;
                }
            }
        }
    }
}
