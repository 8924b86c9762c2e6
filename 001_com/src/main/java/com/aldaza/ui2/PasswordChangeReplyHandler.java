package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;

final class PasswordChangeReplyHandler extends Command {
	private AccountPanel owner;

	PasswordChangeReplyHandler(AccountPanel owner, Object executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object detail) {
		MessageDialog msg = null;

		// Success maps to 0 and failure to 1, so exactly one message is always built.
		switch (owner.profile.modeB.value ? 0 : 1) {
			case 0:
				msg = new MessageDialog(owner.session, owner.strings.getString("information"), owner.strings.getString("change_password_successed"), null);
				// Stored credentials change only on success and only when passwordTarget is 0.
				// Other targets leave them as they were.
				if (owner.passwordTarget == 0) {
					owner.serverInfo.password.value = owner.pendingPassword;
				}
				break;

			case 1:
				msg = new MessageDialog(owner.session, owner.strings.getString("information"), owner.strings.getString("change_password_fail"), null);
				break;
		}
		// A dialog is shown on both success and failure.
		owner.session.dialogs.show(msg);
		return 0;
	}
}
