package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.access$300 for the owning panel.
 */
final class LoginPanelListener300 implements ActionListener {
    private AccountPanel owner;

    LoginPanelListener300(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AccountPanel.access$300(this.owner, event);
    }
}
