package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.UserAccountDialog;

final class ConfigChangeHandler extends Command {

    private AccountPanel owner;

    ConfigChangeHandler(AccountPanel panel, Object privacy) {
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
        if (userAccountDialog.confirmed) {
            AccountPanel.access$2300(owner, 1, owner.selectedUserId);
        }
        return 0;
    }
}
