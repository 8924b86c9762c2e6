package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.okActionPerformed for the owning panel.
 */
final class PasswordOkListener implements ActionListener {
    private AccountPanel owner;

    PasswordOkListener(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.okActionPerformed(event);
    }
}
