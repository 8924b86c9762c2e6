/*
 * Shows the result of a password change once a request completes. handle reads the new password
 * from the PendingRequest argument and picks a success or failure message from the owner's modeB
 * flag. It shows that message in a warning dialog.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;
import com.aldaza.data.SettingsForm;
import com.aldaza.ui.MessageDialog;

final class PasswordChangeResultHandler extends Command
{
	PasswordChangeResultHandler(final DownloadResultCallback downloadResultCallback,
			final Object userData)
	{
		super(userData);
		this.downloadResultCallback = downloadResultCallback;
	}

	@Override
	protected final int handle(final Object param1Object1, final Object object2)
	{
		PendingRequest localPendingRequest = null;
		localPendingRequest = (PendingRequest)object2;
		String localString = null;
		localString = (String)localPendingRequest.argument;
		String str = "";
		// The modeB flag alone decides success. The settings form is updated only when the owner's
		// pendingAction is 1, so any other pending action leaves the stored password as it was.
		if (this.downloadResultCallback.owner.appState.modeB.value)
		{
			str = this.downloadResultCallback.owner.strings.getString("change_password_successed");

			SettingsForm localSettingsForm = this.downloadResultCallback.owner.session.getSettingsForm();

			if (this.downloadResultCallback.owner.pendingAction == 1)
				localSettingsForm.password.value = localString;

		} else {

			str = this.downloadResultCallback.owner.strings.getString("change_password_fail");
		}
		MessageDialog localMessageDialog = new MessageDialog(this.downloadResultCallback.owner.session,
				this.downloadResultCallback.owner.strings.getString("warning"), str, null);

		this.downloadResultCallback.owner.session.dialogs.show(localMessageDialog);
		// Returns 0 on both branches, whether or not the change succeeded.
		return 0;
	}

	private DownloadResultCallback downloadResultCallback;
}
