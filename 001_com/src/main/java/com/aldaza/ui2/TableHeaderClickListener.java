/*
 * Handles clicks on the disk table header, and only a column whose model id is 7 reacts. While
 * diskState.audioEnabled is false, it asks for a password through a PasswordDialog2 whose result
 * goes to a ResultRefreshCallback. While the flag is true, it resets that column's lock renderer
 * to state 0, refreshes the table, reselects the selected disk, queues a header update and sets
 * the flag back to false.
 */
package com.aldaza.ui2;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import com.aldaza.ui.PasswordDialog2;
import com.aldaza.ui.table.DiskTableModel2;
import com.aldaza.ui.table.LockButtonRenderer;

final class TableHeaderClickListener extends MouseAdapter
{
    final StorageManagementPanel owner;

    TableHeaderClickListener(final StorageManagementPanel owner) {
        this.owner = owner;
    }

    public final void mouseClicked(final MouseEvent e) {
        final Point p = e.getPoint();
        final JTable table = this.owner.diskTable.getTable();
        final JTableHeader h = table.getTableHeader();
        final DiskTableModel2 m = (DiskTableModel2)table.getModel();
        // The clicked column goes into the panel's pendingDiskIndex before the id check, so every
        // header click overwrites it.
        this.owner.pendingDiskIndex = h.columnAtPoint(p);
        final byte columnId = m.getColumnId(this.owner.pendingDiskIndex);
        if (columnId == 7) {
            if (!this.owner.diskState.audioEnabled) {
                int passwordLength = 6;
                if (this.owner.settings.hasCamSettings.value) {
                    passwordLength = 16;
                }
                final PasswordDialog2 passwordDialog = new PasswordDialog2(this.owner.session, this.owner.strings.getString("password_verify"), passwordLength, new ResultRefreshCallback(this, this));
                this.owner.session.dialogs.show(passwordDialog);
                return;
            }
            final TableColumn tableColumn = table.getColumnModel().getColumn(this.owner.pendingDiskIndex);
            final LockButtonRenderer lockButtonRenderer = (LockButtonRenderer)tableColumn.getHeaderRenderer();
            lockButtonRenderer.setLockState(0);
            // A full data-change event makes JTable clear its row selection, which is why the
            // selected disk row is selected again next.
            m.fireTableDataChanged();
            if (this.owner.selectedDisk >= 0) {
                this.owner.diskTable.getTable().setRowSelectionInterval(this.owner.selectedDisk, this.owner.selectedDisk);
                StorageManagementPanel.onDiskSelected(this.owner, this.owner.selectedDisk);
            }
            EventQueue.invokeLater(new TableHeaderUpdateTask(this, h));
            this.owner.diskState.audioEnabled = !this.owner.diskState.audioEnabled;
        }
    }
}
