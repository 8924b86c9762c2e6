/*
 * Updates the storage panel once disk status is known: it rebuilds the disk table, fills the
 * progress bar, hides the busy icon and relabels controls. A disabled array hides the spare,
 * RAID-status and edit widgets. An enabled one shows the spare count and a RAID status line, which
 * adds rebuild percent and time left unless the mode is Normal. Actions are then enabled and the
 * first installed disk, if any, is selected.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.data.ArrayHealth;

final class RaidStatusUpdateTask extends Command {
	private HardDiskStatusCallback owner;

	RaidStatusUpdateTask(HardDiskStatusCallback owner, Object executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object detail) {
		StorageManagementPanel.refreshDiskTable(owner.owner);
		owner.owner.progressBar.setValue(100);
		System.out.println("Hard disk Ready ");
		owner.owner.statusLabel.setText("");
		owner.owner.busyIcon.setVisible(false);
		owner.owner.duplicateCheckBox.setText(owner.owner.strings.getString("enabled"));
		owner.owner.editButton.setText(owner.owner.strings.getString("edit"));

		if (!owner.owner.settings.controlState.enabled) {
			owner.owner.spareLabel.setVisible(false);
			owner.owner.raidStatusLabel.setVisible(false);
			owner.owner.editButton.setVisible(false);
		} else {
			owner.owner.duplicateCheckBox.setSelected(true);
			// spare disk section

			String spaceDiskStr = owner.owner.strings.getString("no_of_spare") + ": " + owner.owner.settings.controlState.sVal;
			owner.owner.spareLabel.setText(spaceDiskStr);

			System.out.println(owner.owner.settings.controlState.aVal);
			String raidStatusStr = null;
			// aVal is split by 86400 and 3600, so day holds whole days and hour the hours of the
			// remainder. For an integer aVal of 90000 this gives day 1 and hour 1, and day wins
			// because it is at least 1.
			double hour = (owner.owner.settings.controlState.aVal % 86400) / 3600;
			double day = (owner.owner.settings.controlState.aVal / 86400);
			String[] statusList = new String[]{owner.owner.strings.getString("normal"), owner.owner.strings.getString("degraded"), owner.owner.strings.getString("rebuilding")};

			if (owner.owner.settings.controlState.opMode != ArrayHealth.Normal) {
				String rebuildRemainStr;
				if (day >= 1) {
					rebuildRemainStr = owner.owner.strings.getString("rebuild") + " " + owner.owner.settings.controlState.cVal + "% (" + day + " " + owner.owner.strings.getString("day_s_") + " " + owner.owner.strings.getString("remained") + "))";
				} else {
					rebuildRemainStr = owner.owner.strings.getString("rebuild") + " " + owner.owner.settings.controlState.cVal + "% (" + hour + " " + owner.owner.strings.getString("hour_s_") + " " + owner.owner.strings.getString("remained") + "))";
				}

				// statusList is indexed by the mode's ordinal, so ArrayHealth's constant order
				// must match normal, degraded, rebuilding.
				raidStatusStr = owner.owner.strings.getString("raid_status") + ": " + statusList[owner.owner.settings.controlState.opMode.ordinal()] + " (" + rebuildRemainStr;
				owner.owner.raidStatusLabel.setText(raidStatusStr);
			} else {
				raidStatusStr = owner.owner.strings.getString("raid_status") + ": " + statusList[owner.owner.settings.controlState.opMode.ordinal()];

				owner.owner.raidStatusLabel.setText(raidStatusStr);
			}
		}
		owner.owner.setActionsEnabled(true);

		owner.owner.selectedDisk = StorageManagementPanel.findFirstInstalledDisk(owner.owner);

		// A negative index means no installed disk was found and skips both row selection and the
		// detail update.
		if (owner.owner.selectedDisk >= 0) {
			owner.owner.diskTable.getTable().setRowSelectionInterval(owner.owner.selectedDisk, owner.owner.selectedDisk);
			StorageManagementPanel.onDiskSelected(owner.owner, owner.owner.selectedDisk);
		}

		return 0;
	}
}
