/*
 * Forwards each action event unchanged to the account panel's securityModeActionPerformed, so all
 * of the handling happens in the panel.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {

    private AccountPanel owner;

    RefreshActionListener(AccountPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.securityModeActionPerformed(event);
    }
}
