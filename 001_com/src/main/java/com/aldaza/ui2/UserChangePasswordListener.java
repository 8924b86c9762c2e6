package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.userChangePasswordActionPerformed for the owning panel.
 */
final class UserChangePasswordListener implements ActionListener {
    private AccountPanel owner;

    UserChangePasswordListener(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.userChangePasswordActionPerformed(event);
    }
}
