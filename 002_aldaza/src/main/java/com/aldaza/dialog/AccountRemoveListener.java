/*
 * Hands each action event, with the UserAccountDialog given at construction, to the static
 * UserAccountDialog.removeAccount, where the work is done.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AccountRemoveListener implements ActionListener {
    private UserAccountDialog owner;

    AccountRemoveListener(UserAccountDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        UserAccountDialog.removeAccount(owner, event);
    }

}
