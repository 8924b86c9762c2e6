package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.securityModeActionPerformed for the owning panel.
 */
final class BasicModeListener implements ActionListener {
    private AccountPanel owner;

    BasicModeListener(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.securityModeActionPerformed(event);
    }
}
