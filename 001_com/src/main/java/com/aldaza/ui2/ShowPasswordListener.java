package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.showPasswordActionPerformed for the owning panel.
 */
final class ShowPasswordListener implements ActionListener {
    private AccountPanel owner;

    ShowPasswordListener(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.showPasswordActionPerformed(event);
    }
}
