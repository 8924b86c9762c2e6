package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.cancelActionPerformed for the owning panel.
 */
final class PasswordCancelListener implements ActionListener {
    private AccountPanel owner;

    PasswordCancelListener(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.cancelActionPerformed(event);
    }
}
