package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.UserAccountDialog;

final class DefaultUserHandler extends Command {

    private AccountPanel owner;

    DefaultUserHandler(AccountPanel panel, Object privacy) {
        super(privacy);
        this.owner = panel;
    }

    /**
     * Like AddUserHandler, but passes code 2 and the fixed value 19 rather than the selected
     * user id.
     */
    @Override
    protected final int handle(Object dialog) {
        UserAccountDialog userAccountDialog = (UserAccountDialog) dialog;
        if (userAccountDialog.done) {
            owner.sendUserCommand(2, 19);
        }
        return 0;
    }
}
