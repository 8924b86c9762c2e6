/*
 * Reacts to selection changes in the DailyPanel timeline graph. Once a selection settles on a
 * column, it disables edit and copy and selects that column's day. It enables add only when the
 * graph is not on a period. It then selects the day-table row of the first slot whose start-to-end
 * row range contains the selected graph row.
 */
package com.aldaza.ui;

import com.aldaza.settings.Slot;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;

// 處理時間軸圖表上的選取事件
final class RowSelectionListener implements javax.swing.event.ListSelectionListener {
    private DailyPanel owner;

    RowSelectionListener(DailyPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        JTable table = null;
        int column = 0;
        int row = 0;
        int size = 0;
        boolean period = false;
        Slot slot = null;

        // Skips intermediate events while the selection is still adjusting, so this work runs once
        // per settled selection.
        if (event.getValueIsAdjusting()) {
            return;
        }

        column = owner.graphicTable.getTable().getSelectedColumn();
        row = owner.graphicTable.getTable().getSelectedRow();

        // The column is -1 when nothing is selected, which leaves every button and the day table
        // as they are.
        if (column >= 0) {
            owner.editButton.setEnabled(false);
            owner.copyButton.setEnabled(false);

            owner.selectDay(column);

            table = owner.dayTable.getTable();
            period = owner.isGraphicPeriod();

            owner.addButton.setEnabled(!period);

            // 選取包含目前圖表列的時段
            size = owner.recordingData.slots.size();
            for (int index = 0; index < size; ++index) {
                slot = (Slot) owner.recordingData.slots.get(index);
                // Both bounds are inclusive. With slots covering rows 0–5 and 6–11, graph row 6
                // selects day-table row 1.
                if (row >= slot.startRow && row <= slot.endRow) {
                    table.setRowSelectionInterval(index, index);
                    return;
                }
            }
        }
    }
}
