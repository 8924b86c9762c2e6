package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

/**
 * Shows the outcome of a password change. The new password travels as the request's argument.
 */
final class ChangePasswordResultCallback extends Command {
	private ChangeNetworkPasswordCommand owner;

	ChangePasswordResultCallback(ChangeNetworkPasswordCommand owner, Object target) {
		super(target);
		this.owner = owner;
	}

	@Override
	protected final int handleResult(Object source, Object result) {
		var request = (PendingRequest) result;
		var password = (String) request.argument;
		String message;
		if (owner.owner.session.loginState.success) {
			message = owner.owner.bundle.getString("change_password_successed");
			// The stored path field takes the new password only when the settings form's host
			// equals the selected access name, ignoring case.
			var config = owner.owner.serviceLocator.getSettingsForm();
			if (config.hostField.value.equalsIgnoreCase(owner.owner.deviceSettings.accessRightArr.names[owner.owner.selectedIndex]))
				config.pathField.value = password;
		} else
			message = owner.owner.bundle.getString("change_password_fail");
		// The same dialog title is used whether the change succeeded or failed.
		var dialog = new MessageDialog(owner.owner.serviceLocator, owner.owner.bundle.getString("warning"), message, null);
		owner.owner.serviceLocator.dialogHost.showDialog(dialog);
		return 0;
	}

}
