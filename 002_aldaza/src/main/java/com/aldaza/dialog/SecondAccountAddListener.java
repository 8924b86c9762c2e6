/*
 * Relays each action event, with the UserAccountDialog given at construction, to the static
 * UserAccountDialog.addSecondAccount, which does the work.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondAccountAddListener implements ActionListener {
    private UserAccountDialog owner;

    SecondAccountAddListener(UserAccountDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        UserAccountDialog.addSecondAccount(owner, event);
    }

}
