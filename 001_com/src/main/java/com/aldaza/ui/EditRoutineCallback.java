package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

/**
 * Shows a success or failure message based on the device's shareNetworkState, then flags the
 * pending request as rescheduled.
 */
final class EditRoutineCallback extends Command {
	private NetworkCameraListDialog owner;

	EditRoutineCallback(NetworkCameraListDialog owner, Object target, String name) {
		super(target, name);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object scheduler, Object request) {
		boolean isSuccess = owner.deviceState.shareNetworkState.value;
		String msg = owner.bundle.getString(isSuccess ? "edit_success" : "edit_fail");
		MessageDialog md = new MessageDialog(owner.session, owner.bundle.getString("information"), msg, null);
		owner.session.dialogs.show(md);
		// request must be a PendingRequest, or the cast throws ClassCastException.
		PendingRequest r = (PendingRequest) request;
		r.rescheduled = true;
		return 0;
	}
}
