package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.access$100 for the owning panel.
 */
final class LoginPanelListener100 implements ActionListener {
    private AccountPanel owner;

    LoginPanelListener100(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AccountPanel.access$100(this.owner, event);
    }
}
