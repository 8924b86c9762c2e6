/*
 * On each settled selection, marks the content filter panel dirty and neither loaded nor busy,
 * clears the POS and access table selections, selects the extra table's current row again, and
 * enables Modify and Remove.
 */
package com.aldaza.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionSyncListener implements ListSelectionListener
{
    private ContentFilterPanel owner;

    SelectionSyncListener(ContentFilterPanel owner) {
        this.owner = owner;
    }

    public final void valueChanged(final ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        this.owner.loaded = false;
        this.owner.dirty = true;
        this.owner.busy = false;
        // initialized guards against re-entry: the selection changes below can fire this listener
        // again, and those nested calls skip this block while it is true.
        if (this.owner.dirty && !this.owner.initialized) {
            this.owner.initialized = true;
            this.owner.posTable.getTable().getSelectionModel().clearSelection();
            this.owner.accessTable.getTable().getSelectionModel().clearSelection();
            final int selectedRow = this.owner.extraTable.getTable().getSelectedRow();
            if (selectedRow >= 0) {
                this.owner.extraTable.getTable().setRowSelectionInterval(selectedRow, selectedRow);
            }
            this.owner.initialized = false;
        }
        this.owner.modifyButton.setEnabled(true);
        this.owner.removeButton.setEnabled(true);
    }
}
