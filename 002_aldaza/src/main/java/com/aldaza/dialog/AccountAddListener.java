/*
 * Forwards each action event on this listener, with the UserAccountDialog it was built for, to the
 * static UserAccountDialog.addAccount.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AccountAddListener implements ActionListener {
    private UserAccountDialog owner;

    AccountAddListener(UserAccountDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        UserAccountDialog.addAccount(owner, event);
    }

}
