package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.table.DiskTableModel2;

/**
 * Handles hard disk status updates.
 */
final class HardDiskStatusCallback extends Command {

	/** The StorageManagementPanel object to own the HardDiskStatusCallback object */
	final StorageManagementPanel owner;

	/**
	 * Create a HardDiskStatusCallback object with an object and a method name.
	 * 
	 * @param owner
	 *            the StorageManagementPanel object to own the HardDiskStatusCallback object
	 * @param obj
	 *            an Object instance
	 * @param method
	 *            the String representing the method name of the object to call later
	 */
	HardDiskStatusCallback(StorageManagementPanel owner, Object obj, String method) {
		super(obj, method);
		this.owner = owner;
	}

	/**
	 * Acts on the record status read from diskState. Statuses 1 and 3 register two follow-up
	 * requests and then send a disk status query. Status 0 disables the actions, and status 2
	 * polls again. Every path then refreshes the table and restores the selected row.
	 */
	@Override
	protected final int handle(Object source, Object result) {

		// get the current disk status
		byte diskStatus = owner.diskState.getRecordStatus();

		// The format button is shown only while diskCount.value is at least 1. This check
		// runs before the switch, so it applies to every status.
		owner.formatButton.setVisible(owner.diskState.diskCount.value >= 1);

		switch (diskStatus) {
		case 1:

			// Both requests are added to taskRunner before the query packet is written, so they
			// are registered when its reply can arrive.
			owner.taskRunner.addRequest(
					new RaidStatusUpdateTask(this, this),
					owner.diskState.diskList,
					9999999, null, null);

			owner.taskRunner.addRequest(
					new SecurityDiskTask(this, this),
					owner.diskState.diskCount,
					9999999, null, null);

			owner.hddController.commandPacket.sendCode94((byte) 0);
			owner.commandSender.write(owner.hddController.commandPacket);
			break;

		// Disk does not exist. Disables formatting function
		case 0:
			System.out.println("Hard disk not found ");
			owner.statusLabel.setText(owner.strings.getString("hard_disk_not_found"));
			owner.setActionsEnabled(false);
			owner.busyIcon.setVisible(false);
			break;

		// Disk busy. Checks the status again after 5 seconds
		case 2:
			owner.statusLabel.setText(owner.strings.getString("hard_disk_busy") + ". " + owner.strings.getString("please_wait") + "...");
			owner.busyIcon.setVisible(true);
			owner.progressBar.setValue(owner.diskState.logState.value);
			System.out.println("Hard disk busy ");
			owner.taskRunner.addRequest(new RefreshTask3(this, this), null, 5000, null, null);
			break;

		case 3:

			owner.taskRunner.addRequest(
					new HardDiskFormatHandler(this, this),
					owner.diskState.diskList,
					9999999, null, null);

			owner.taskRunner.addRequest(
					new SpareDiskTask(this, this),
					owner.diskState.diskCount,
					9999999, null, null);

			owner.hddController.commandPacket.sendCode94((byte) 0);
			owner.commandSender.write(owner.hddController.commandPacket);
			break;

		// Any other status changes no controls, but the table below is still refreshed.
		default:
			break;
		}
		// fireTableDataChanged clears the JTable selection, so the stored row is selected again
		// afterwards. A selectedDisk below 0 means there is no row to restore.
		DiskTableModel2 diskModelTmp = (DiskTableModel2) owner.diskTable.getTable().getModel();
		diskModelTmp.fireTableDataChanged();
		if (owner.selectedDisk >= 0) {
			owner.diskTable.getTable().setRowSelectionInterval(owner.selectedDisk, owner.selectedDisk);
			StorageManagementPanel.onDiskSelected(owner, owner.selectedDisk);
		}
		return 0;
	}
}
