package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

/**
 * Shows a success or failure message based on the device's shareNetworkState, then flags the
 * pending request as rescheduled.
 */
final class EditRoutineCallback extends Command {
	private NetworkCameraListDialog owner;

	EditRoutineCallback(NetworkCameraListDialog owner, Object param1, String param2) {
		super(param1, param2);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object param1, Object param2) {
		boolean isSuccess = owner.deviceState.shareNetworkState.value;
		String msg = owner.bundle.getString(isSuccess ? "edit_success" : "edit_fail");
		MessageDialog md = new MessageDialog(owner.session, owner.bundle.getString("information"), msg, null);
		owner.session.dialogs.show(md);
		// param2 must be a PendingRequest, or the cast throws ClassCastException.
		PendingRequest r = (PendingRequest) param2;
		r.rescheduled = true;
		return 0;
	}
}
