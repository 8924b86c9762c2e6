package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.adminChangePasswordActionPerformed for the owning panel.
 */
final class AdminChangePasswordListener implements ActionListener {
    private AccountPanel owner;

    AdminChangePasswordListener(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.adminChangePasswordActionPerformed(event);
    }
}
