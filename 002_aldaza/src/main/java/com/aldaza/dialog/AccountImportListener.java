/*
 * Hands each action event, with the UserAccountDialog given at construction, to the static
 * UserAccountDialog.importAccounts, where the work is done.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AccountImportListener implements ActionListener {
    private UserAccountDialog owner;

    AccountImportListener(UserAccountDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        UserAccountDialog.importAccounts(owner, event);
    }

}
