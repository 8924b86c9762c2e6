/*
 * Relays each action event, with the UserAccountDialog given at construction, to the static
 * UserAccountDialog.removeSecondAccount, which does the work.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondAccountRemoveListener implements ActionListener {
    private UserAccountDialog owner;

    SecondAccountRemoveListener(UserAccountDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        UserAccountDialog.removeSecondAccount(owner, event);
    }

}
