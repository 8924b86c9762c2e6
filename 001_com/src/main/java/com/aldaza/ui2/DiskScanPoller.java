package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Handles scaning ACKs.
 */
final class DiskScanPoller extends Command {

	/** The StorageManagementPanel object to own the DiskScanPoller object */
	private StorageManagementPanel owner;

	/**
	 * Create a DiskScanPoller object with an object.
	 * 
	 * @param owner
	 *            the StorageManagementPanel object to own the DiskScanPoller object
	 * @param obj
	 *            an Object instance
	 */
	DiskScanPoller(StorageManagementPanel owner, Object obj) {
		super(obj);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object source, Object result) {
		System.out.println("Received Ack");
		// A true diskMode value (the device took the scan) lets the scan proceed. The progress
		// dialog is shown only if it exists, the bar restarts at 0, scanDiskCallback starts watching
		// auxState2, and the scan state is asked for.
		if (owner.diskState.diskMode.value) {
			if (owner.progressDialog != null) {
				owner.session.dialogs.show(owner.progressDialog);
			}

			owner.progressBar.setValue(0);
			owner.taskRunner.addRequest(owner.scanDiskCallback, owner.diskState.auxState2, 9999999, null, null);
			owner.requestScanStatus();
		} else {
			// "Scan Error" is used as the bundle key.
			owner.statusLabel.setText(owner.strings.getString("Scan Error"));
		}

		return 0;
	}
}
