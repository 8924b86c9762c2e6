package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK action to UserAccountDialog.ok together with its owning dialog.
 */
final class AccountOkListener implements ActionListener {
    private UserAccountDialog owner;

    AccountOkListener(UserAccountDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        UserAccountDialog.ok(owner, event);
    }

}
