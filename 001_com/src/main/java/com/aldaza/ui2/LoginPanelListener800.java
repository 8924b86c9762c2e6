package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.access$800 for the owning panel.
 */
final class LoginPanelListener800 implements ActionListener {
    private AccountPanel owner;

    LoginPanelListener800(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.addActionPerformed(event);
    }
}
