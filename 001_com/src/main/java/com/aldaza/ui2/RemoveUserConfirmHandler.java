package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.table.UserAccessRightModel;

final class RemoveUserConfirmHandler extends Command {

    private AccountPanel owner;

    RemoveUserConfirmHandler(AccountPanel panel, Object privacy) {
        super(privacy);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object dialog) {
        ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
        if (confirmDialog.isConfirmed()) {
            // Both calls use the selected user id and run before the model refresh, so the table
            // reloads after them.
            owner.sendUserCommand(3, owner.selectedUserId);
            owner.clearUserAccount(owner.selectedUserId);
            ((UserAccessRightModel) owner.userTable.getTable().getModel()).refresh();
            // Widths are recomputed only after the refresh so they fit the reloaded rows.
            owner.userTable.adjustColumnSizes(0, 0, true);
        }
        return 0;
    }
}
