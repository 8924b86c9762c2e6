package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RestoreFactoryButtonListener implements ActionListener
{
    private ServerInfoPanel owner;

    RestoreFactoryButtonListener(final ServerInfoPanel owner) {
        this.owner = owner;
    }

    /**
     * Passes each action event unchanged to the server info panel via verifyRestorePassword.
     */
    public final void actionPerformed(final ActionEvent source) {
        ServerInfoPanel.verifyRestorePassword(this.owner, source);
    }
}
