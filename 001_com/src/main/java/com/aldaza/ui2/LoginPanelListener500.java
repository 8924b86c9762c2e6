package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.access$500 for the owning panel.
 */
final class LoginPanelListener500 implements ActionListener {
    private AccountPanel owner;

    LoginPanelListener500(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.securityModeActionPerformed(event);
    }
}
