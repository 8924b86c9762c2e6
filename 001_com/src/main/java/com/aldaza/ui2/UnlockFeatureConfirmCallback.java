package com.aldaza.ui2;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.table.DiskTableModel2;
import com.aldaza.ui.table.LockButtonRenderer;

/**
 * Toggles the lock state shown in the pending disk column once the user confirms.
 */
final class UnlockFeatureConfirmCallback extends Command {

	/** The StorageManagementPanel object to own the UnlockFeatureConfirmCallback object */
	private StorageManagementPanel owner;

	/**
	 * Create a UnlockFeatureConfirmCallback object with an object.
	 * 
	 * @param owner
	 *            the StorageManagementPanel object to own the UnlockFeatureConfirmCallback object
	 * @param obj
	 *            an Object instance
	 */
	UnlockFeatureConfirmCallback(StorageManagementPanel owner, Object obj) {
		super(obj);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object param) {
		// The result object is the ConfirmDialog that was shown. If the user did not confirm,
		// nothing changes.
		ConfirmDialog confirmDialog = (ConfirmDialog) param;

		if (confirmDialog.isConfirmed()) {
			JTable tabUIComponent = owner.diskTable.getTable();
			DiskTableModel2 diskModelTmp = (DiskTableModel2) tabUIComponent.getModel();
			// The header renderer of the column at pendingDiskIndex must be a LockButtonRenderer.
			// If there is none, the method returns without flipping audioEnabled.
			TableColumn columnToModify = tabUIComponent.getColumnModel().getColumn(owner.pendingDiskIndex);
			LockButtonRenderer lockButtonToModify = (LockButtonRenderer) columnToModify.getHeaderRenderer();

			if (lockButtonToModify == null) {
				return 0;
			}

			// The lock state is set from the flag before it flips: true gives 0 and false gives 1.
			if (owner.diskState.audioEnabled) {
				lockButtonToModify.setLockState(0);
			} else {
				lockButtonToModify.setLockState(1);
			}
			owner.diskState.audioEnabled = !owner.diskState.audioEnabled;

			// The refresh clears the table selection, so the selected row is restored.
			diskModelTmp.fireTableDataChanged();
			if (owner.selectedDisk >= 0) {
				owner.diskTable.getTable().setRowSelectionInterval(owner.selectedDisk, owner.selectedDisk);
				StorageManagementPanel.onDiskSelected(owner, owner.selectedDisk);
			}
		}
		return 0;
	}
}
