package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.access$000 for the owning panel.
 */
final class LoginPanelListener000 implements ActionListener {
    private AccountPanel owner;

    LoginPanelListener000(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AccountPanel.access$000(this.owner, event);
    }
}
