/*
 * Handles the reply to a network password change. The result is a PendingRequest whose argument
 * holds the new password, and sessionInfo.modeB chooses between the success and failure text,
 * which is shown in a warning dialog.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class ChangePasswordResultCallback extends Command {
	private ChangeNetworkPasswordCommand owner;

	ChangePasswordResultCallback(ChangeNetworkPasswordCommand owner, Object target) {
		super(target);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object source, Object result) {
		var request = (PendingRequest) result;
		var password = (String) request.argument;
		String message;
		if (owner.owner.sessionInfo.modeB.value) {
			message = owner.owner.strings.getString("change_password_successed");
			var config = owner.owner.session.getSettingsForm();
			// The saved password is replaced only when the saved user name matches, ignoring case,
			// the access-right name at the current user index.
			if (config.user.value.equalsIgnoreCase(owner.owner.serverInfo.accessRightArr.names[owner.owner.userIndex]))
				config.password.value = password;
		} else
			message = owner.owner.strings.getString("change_password_fail");
		var dialog = new MessageDialog(owner.owner.session, owner.owner.strings.getString("warning"), message, null);
		owner.owner.session.dialogs.show(dialog);
		return 0;
	}

}
