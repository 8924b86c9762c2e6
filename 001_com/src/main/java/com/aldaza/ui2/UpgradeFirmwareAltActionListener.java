package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to ActionTarget.access$300 for the stored target.
 */
final class UpgradeFirmwareAltActionListener implements ActionListener {

    private ServerInfoPanel target;

    UpgradeFirmwareAltActionListener(ServerInfoPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        ServerInfoPanel.access$300(this.target, e);
    }
}
