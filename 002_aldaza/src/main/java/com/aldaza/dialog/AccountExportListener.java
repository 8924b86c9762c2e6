/*
 * Hands each action event, with the UserAccountDialog given at construction, to the static
 * UserAccountDialog.exportAccounts, where the work is done.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AccountExportListener implements ActionListener {
    private UserAccountDialog owner;

    AccountExportListener(UserAccountDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        UserAccountDialog.exportAccounts(owner, event);
    }

}
