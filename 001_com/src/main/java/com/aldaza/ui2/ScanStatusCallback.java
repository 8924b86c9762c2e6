/*
 * Command callback for a disk scan in StorageManagementPanel. It reads the scan state from the
 * panel's diskState and either finishes the scan in the UI or shows progress and queues another
 * check. Both paths refresh the disk table and return 0.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.ui.MessageDialog;

final class ScanStatusCallback extends Command {
    final StorageManagementPanel owner;
	
	ScanStatusCallback(StorageManagementPanel owner, Object target, String reserved) {
		super(target, reserved);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object arg, Object pending) {
		System.out.println("Scan disk status");
	    byte state;
	    // Only a value of 1 counts as done; every other value is treated as still scanning.
	    switch (state = this.owner.diskState.auxState2.value)
	    {
	    case 1: 
	      this.owner.setActionsEnabled(true);
	      this.owner.busyIcon.setVisible(false);
	      this.owner.statusLabel.setText(this.owner.strings.getString("scan_completed") + "...");
	      this.owner.progressBar.setValue(100);
	      this.owner.progressDialog.setProgress(100);
	      StorageManagementPanel.closeProgressPopup(this.owner);
	      // logState is set back to 0 after the bar and dialog are filled to 100.
	      this.owner.diskState.logState.value = 0;
	      MessageDialog localMessageDialog = new MessageDialog(this.owner.session, this.owner.strings.getString("information"), this.owner.strings.getString("finished_scan_hdd"), new ScanCompletedCallback(this, this));
	      this.owner.session.dialogs.show(localMessageDialog);
	      break;
	    default: 
	      this.owner.statusLabel.setText(this.owner.strings.getString("hard_disk_scanning") + "...");
	      System.out.println("Scanning.. " + this.owner.diskState.logState.value);
	      // logState feeds both the bar and the progress dialog directly.
	      this.owner.progressBar.setValue(this.owner.diskState.logState.value);
	      this.owner.progressDialog.setProgress(this.owner.diskState.logState.value);
	      System.out.println("Scan disk status busy");
	      // Another check is queued as a ScanPollTask on taskRunner, with 1000 as the delay
	      // argument.
	      this.owner.taskRunner.addRequest(new ScanPollTask(this, this), null, 1000, null, null);
			// The pending request is marked rescheduled only while the view is active.
			if (this.owner.viewActive) {
				PendingRequest request = (PendingRequest)pending;
				request.rescheduled = true;
			}
	      break;
	    }
	    StorageManagementPanel.refreshDiskTable(this.owner);
	    return 0;
	}
}
