/*
 * Hands each action event, with the PasswordDialog given at construction, to the static
 * PasswordDialog.onButton, where the button's work is done.
 */
package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordButtonListener implements ActionListener {
    private PasswordDialog owner;

    PasswordButtonListener(PasswordDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        PasswordDialog.onButton(owner, event);
    }

}
