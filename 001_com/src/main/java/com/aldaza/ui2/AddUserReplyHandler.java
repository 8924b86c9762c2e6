package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;
import com.aldaza.ui.table.UserAccessRightModel;

final class AddUserReplyHandler extends Command {
	private AccountPanel owner;

	AddUserReplyHandler(AccountPanel owner, Object executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object sender, Object detail) {
		String message;
		if (owner.profile.modeC.value) {
			message = owner.strings.getString("add_user_account_successful");
			// pendingUserIndex must be a valid index into enabled, or this throws
			// ArrayIndexOutOfBoundsException.
			owner.settings.accessRightArr.flagsK[owner.pendingUserIndex] = true;
			UserAccessRightModel tableModel = (UserAccessRightModel) this.owner.userTable.getTable().getModel();
			// The table is refreshed and its columns resized only after a successful add.
			tableModel.refresh();
			this.owner.userTable.adjustColumnSizes(0, 0, true);
		} else {
			message = owner.strings.getString("add_user_account_fail");
		}
		// Selection is reset to -1 on both outcomes, before the message is shown.
		owner.pendingUserIndex = -1;
		MessageDialog dialog = new MessageDialog(owner.session, owner.strings.getString("warning"), message, null);
		owner.session.dialogs.show(dialog);
		return 0;
	}
}
