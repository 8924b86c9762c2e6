package com.aldaza.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selection listener of the POS rule table, the first of ContentFilterPanel's three rule tables:
 * a settled selection marks that table as the chosen one, clears the other two tables' selections,
 * and enables modify and remove. SelectionSyncListener and SelectionSyncListener2 do the same for
 * the other two tables.
 */
final class DualTableSelectionListener implements ListSelectionListener
{
    private ContentFilterPanel owner;

    DualTableSelectionListener(ContentFilterPanel owner) {
        this.owner = owner;
    }

    public final void valueChanged(final ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        this.owner.loaded = true;
        this.owner.dirty = false;
        this.owner.busy = false;
        // initialized stays true while the other tables are cleared, so their nested selection
        // events skip this block.
        if (this.owner.loaded && !this.owner.initialized) {
            this.owner.initialized = true;
            this.owner.extraTable.getTable().getSelectionModel().clearSelection();
            this.owner.accessTable.getTable().getSelectionModel().clearSelection();
            final int selectedRow = this.owner.posTable.getTable().getSelectedRow();
            if (selectedRow >= 0) {
                this.owner.posTable.getTable().setRowSelectionInterval(selectedRow, selectedRow);
            }
            this.owner.initialized = false;
        }
        this.owner.modifyButton.setEnabled(true);
        this.owner.removeButton.setEnabled(true);
    }
}
