package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.access$200 for the owning panel.
 */
final class LoginPanelListener200 implements ActionListener {
    private AccountPanel owner;

    LoginPanelListener200(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AccountPanel.access$200(this.owner, event);
    }
}
