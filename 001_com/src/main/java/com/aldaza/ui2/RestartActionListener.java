package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to ServerInfoPanel.confirmServerRestart for the stored target.
 */
final class RestartActionListener implements ActionListener {

    private ServerInfoPanel target;

    RestartActionListener(ServerInfoPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        ServerInfoPanel.confirmServerRestart(this.target, e);
    }
}
