package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.UserAccountDialog;
import com.aldaza.ui.table.UserAccessRightModel;

final class EditUserHandler extends Command {
	private AccountPanel owner;

	EditUserHandler(AccountPanel owner, Object executor) {
		super(executor);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object detail) {
		// detail must be the closed UserAccountDialog. A dialog that was not confirmed changes
		// nothing.
		UserAccountDialog dialog = (UserAccountDialog) detail;
		if (dialog.done) {
			this.owner.sendUserCommand(2, this.owner.selectedUserId);
			UserAccessRightModel tableModel = (UserAccessRightModel) this.owner.userTable.getTable().getModel();
			tableModel.refresh();
			this.owner.userTable.adjustColumnSizes(0, 0, true);
			// selectedRow must still be in range after the refresh, or setRowSelectionInterval
			// throws IllegalArgumentException.
			this.owner.userTable.getTable().setRowSelectionInterval(this.owner.selectedRow, this.owner.selectedRow);
		}
		return 0;
	}
}
