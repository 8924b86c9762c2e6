package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.editActionPerformed for the owning panel.
 */
final class EditUserListener implements ActionListener {
    private AccountPanel owner;

    EditUserListener(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.editActionPerformed(event);
    }
}
