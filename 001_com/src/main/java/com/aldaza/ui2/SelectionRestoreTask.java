package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class SelectionRestoreTask extends Command {
    private LogTablePanel owner;

    SelectionRestoreTask(LogTablePanel owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event, Object data) {
        owner.prepareRefresh();
        owner.selectedRow = owner.restoreSelectionIndex();
        // A negative index means there is nothing to restore, so the table selection is left as it
        // is.
        if (owner.selectedRow >= 0) {
            owner.tablePanel.getTable().setRowSelectionInterval(owner.selectedRow, owner.selectedRow);
            owner.onRowSelected(owner.selectedRow);
        }
        return 0;
    }
}
