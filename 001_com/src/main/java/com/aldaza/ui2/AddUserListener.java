package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.addActionPerformed for the owning panel.
 */
final class AddUserListener implements ActionListener {
    private AccountPanel owner;

    AddUserListener(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.addActionPerformed(event);
    }
}
