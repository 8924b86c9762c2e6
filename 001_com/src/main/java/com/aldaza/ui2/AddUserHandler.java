package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.UserAccountDialog;

final class AddUserHandler extends Command {

    private AccountPanel owner;

    AddUserHandler(AccountPanel panel, Object privacy) {
        super(privacy);
        this.owner = panel;
    }

    /**
     * Runs only when the account dialog was confirmed; a cancelled dialog changes nothing and
     * still returns 0.
     */
    @Override
    protected final int handle(Object dialog) {
        UserAccountDialog userAccountDialog = (UserAccountDialog) dialog;
        if (userAccountDialog.done) {
            owner.sendUserCommand(1, owner.selectedUserId);
        }
        return 0;
    }
}
