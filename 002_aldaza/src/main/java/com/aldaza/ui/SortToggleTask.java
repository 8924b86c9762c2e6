/*
 * Runs only after a confirmation dialog is confirmed. It flips the HddManagePanel's server lock
 * state and shows the new state in the header renderer of the column at index owner.lastRow. It
 * then fires a full data change and reselects the remembered row, adding a detectable task for it.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;
import com.aldaza.ui.table.HddTableModel;
import com.aldaza.ui.table.LockButtonRenderer;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

final class SortToggleTask extends BackgroundTask {
    private HddManagePanel owner;

    SortToggleTask(HddManagePanel owner, Object confirm) {
        super(confirm);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onComplete(Object trigger) {
        if (((com.aldaza.dialog.ConfirmDialog) trigger).isConfirmed()) {
            HddTableModel model = null;
            JTable table = null;

            TableColumn column = null;
            LockButtonRenderer renderer = null;

            table = owner.hddTable.getTable();
            model = (HddTableModel) table.getModel();

            column = table.getColumnModel().getColumn(owner.lastRow);
            renderer = (LockButtonRenderer) column.getHeaderRenderer();

            // If the column has no header renderer, the method returns early and leaves the lock
            // state and table untouched.
            if (renderer == null) {
                return 0;
            }

            // The renderer gets the state the lock is about to take: locked shows 0 and unlocked
            // shows 1, set before the flag is flipped below.
            if (owner.serverState.locked) {
                renderer.setLockState(0);
            } else {
                renderer.setLockState(1);
            }

            owner.serverState.locked = !owner.serverState.locked;
            model.fireTableDataChanged();

            // A full data change can clear the JTable selection, so a non-negative selectedRow is
            // selected again afterwards.
            if (owner.selectedRow >= 0) {
                owner.hddTable.getTable().setRowSelectionInterval(owner.selectedRow, owner.selectedRow);
                owner.addDetectableTask(owner.selectedRow);
            }
        }

        return 0;
    }
}
