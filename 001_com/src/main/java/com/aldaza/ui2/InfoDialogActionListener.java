package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to ServerInfoPanel.showLogBackupDialog for the stored target.
 */
final class InfoDialogActionListener implements ActionListener {

    private ServerInfoPanel target;

    InfoDialogActionListener(ServerInfoPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        ServerInfoPanel.showLogBackupDialog(this.target, e);
    }
}
