package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.UserAccountDialog;

final class AlertChangeHandler extends Command {

    private AccountPanel owner;

    AlertChangeHandler(AccountPanel panel, Object privacy) {
        super(privacy);
        this.owner = panel;
    }

    /**
     * Like ConfigChangeHandler, but passes code 2 and the fixed value 19 rather than the selected
     * user id.
     */
    @Override
    protected final int handle(Object dialog) {
        UserAccountDialog userAccountDialog = (UserAccountDialog) dialog;
        if (userAccountDialog.confirmed) {
            AccountPanel.access$2300(owner, 2, 19);
        }
        return 0;
    }
}
