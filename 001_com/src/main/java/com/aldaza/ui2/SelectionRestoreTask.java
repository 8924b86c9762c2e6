/*
 * A command callback that rebuilds the disk table and selects the first installed disk, both as a
 * table row and in the panel. If findFirstInstalledDisk gives a negative index, no row is selected
 * here and selectedDisk keeps that negative value.
 */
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
        LogTablePanel.refreshDiskTable(owner);
        owner.selectedDisk = LogTablePanel.findFirstInstalledDisk(owner);
        if (owner.selectedDisk >= 0) {
            owner.tablePanel.getTable().setRowSelectionInterval(owner.selectedDisk, owner.selectedDisk);
            LogTablePanel.selectDisk(owner, owner.selectedDisk);
        }
        return 0;
    }
}
