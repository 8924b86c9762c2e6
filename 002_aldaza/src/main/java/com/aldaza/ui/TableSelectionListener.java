/*
 * Reports to FileSetupPanel the row that a user selects in its table, once the selection settles.
 */
package com.aldaza.ui;

final class TableSelectionListener implements javax.swing.event.ListSelectionListener {

    /**
     * The byte argument is never read; it only gives this constructor a different signature from
     * the public one below.
     */
    private TableSelectionListener(final FileSetupPanel panel, byte marker) {
        this.owner = panel;
    }

    @Override
    public final void valueChanged(final javax.swing.event.ListSelectionEvent event) {
        final int selectionIndex;

        // Events that arrive while the selection is still changing are skipped, so onRowSelected
        // runs once per settled change, not for every drag step.
        if (event.getValueIsAdjusting()) {
            return;
        }

        // A lead index below 0 means no row is selected, for example after the selection is
        // cleared, so no callback is made.
        if ((selectionIndex = this.owner.tablePanel.getTable().getSelectionModel().getLeadSelectionIndex()) < 0) {
            return;
        }

        FileSetupPanel.onRowSelected(this.owner, selectionIndex);
    }

    TableSelectionListener(final FileSetupPanel panel) {
        this(panel, (byte) 0);
    }

    private FileSetupPanel owner;
}
