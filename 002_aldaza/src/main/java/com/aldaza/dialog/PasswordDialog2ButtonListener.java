package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button's action to PasswordDialog2.okPressed, passing the owning dialog along.
 */
final class PasswordDialog2ButtonListener implements ActionListener {
    private PasswordDialog2 owner;

    PasswordDialog2ButtonListener(PasswordDialog2 dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        PasswordDialog2.okPressed(owner, event);
    }

}
