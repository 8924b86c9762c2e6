package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.removeActionPerformed for the owning panel.
 */
final class RemoveUserListener implements ActionListener {
    private AccountPanel owner;

    RemoveUserListener(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.removeActionPerformed(event);
    }
}
