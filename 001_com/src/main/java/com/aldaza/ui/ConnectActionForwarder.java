package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owning LoginSettingsPage's onAction handler.
 */
final class ConnectActionForwarder implements ActionListener {
    private LoginSettingsPage owner;

    ConnectActionForwarder(LoginSettingsPage owner) {
        this.owner = owner;
    }

    @Override // java.awt.event.ActionListener
    public final void actionPerformed(ActionEvent event) {
        LoginSettingsPage.connectActionPerformed(this.owner, event);
    }
}
