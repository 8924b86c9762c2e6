/*
 * Handles a command by resetting the storage panel reached through owner.owner after an
 * unformatted-disk result: it refreshes the disk table, zeroes the progress bar, shows the
 * hard_disk_not_format text, hides busyIcon, re-enables actions and selects the first installed
 * disk.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class HardDiskFormatHandler extends Command {

    private HardDiskStatusCallback owner;

    HardDiskFormatHandler(HardDiskStatusCallback callback, Object sender) {
        super(sender);
        owner = callback;
    }

    // Reports an unformatted hard disk and reselects the current disk row.
    @Override
    protected final int handle(Object sender, Object data) {
        StorageManagementPanel.refreshDiskTable(owner.owner);
        owner.owner.progressBar.setValue(0);
        System.out.println("Hard disk not format ");
        owner.owner.statusLabel.setText(owner.owner.strings.getString("hard_disk_not_format"));
        owner.owner.busyIcon.setVisible(false);
        owner.owner.setActionsEnabled(true);
        // A negative index skips both the row selection and onDiskSelected.
        owner.owner.selectedDisk = StorageManagementPanel.findFirstInstalledDisk(owner.owner);

        if (owner.owner.selectedDisk >= 0) {
            owner.owner.diskTable.getTable().setRowSelectionInterval(owner.owner.selectedDisk, owner.owner.selectedDisk);
            StorageManagementPanel.onDiskSelected(owner.owner, owner.owner.selectedDisk);
        }
        return 0;
    }
}
