/*
 * Hands each action event, with the UserAccountDialog given at construction, to the static
 * UserAccountDialog.refresh, where the work is done.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AccountRefreshListener implements ActionListener {
    private UserAccountDialog owner;

    AccountRefreshListener(UserAccountDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        UserAccountDialog.refresh(owner, event);
    }

}
