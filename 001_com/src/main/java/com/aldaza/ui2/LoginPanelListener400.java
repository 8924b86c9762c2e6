package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to AccountPanel.access$400 for the owning panel.
 */
final class LoginPanelListener400 implements ActionListener {
    private AccountPanel owner;

    LoginPanelListener400(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.showPasswordActionPerformed(event);
    }
}
