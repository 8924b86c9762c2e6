package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel button's action to PasswordDialog2.cancelPressed, passing the owning dialog along.
 */
final class PasswordDialog2SearchListener implements ActionListener {
    private PasswordDialog2 owner;

    PasswordDialog2SearchListener(PasswordDialog2 dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        PasswordDialog2.cancelPressed(owner, event);
    }

}
