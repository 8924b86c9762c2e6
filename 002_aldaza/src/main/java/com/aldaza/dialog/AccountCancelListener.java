package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel action to UserAccountDialog.cancel together with its owning dialog.
 */
final class AccountCancelListener implements ActionListener {
    private UserAccountDialog owner;

    AccountCancelListener(UserAccountDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        UserAccountDialog.cancel(owner, event);
    }

}
