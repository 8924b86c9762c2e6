/*
 * Passes each action event it receives, along with the ServerInfoPanel it was built with, to the
 * static ServerInfoPanel.startFirmwareUpgrade method.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionOwnerForwarder9 implements ActionListener {
    private ServerInfoPanel owner;
    ActionOwnerForwarder9(ServerInfoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ServerInfoPanel.startFirmwareUpgrade(owner, event);
    }
}
