package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to ServerInfoPanel.showPeripheralSettingsDialog for the stored target.
 */
final class UpgradeFirmwareSecondActionListener implements ActionListener {

    private ServerInfoPanel target;

    UpgradeFirmwareSecondActionListener(ServerInfoPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        ServerInfoPanel.showPeripheralSettingsDialog(this.target, e);
    }
}
