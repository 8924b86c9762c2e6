package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to ActionTarget.access$200 for the stored target.
 */
final class InfoDialogAltActionListener implements ActionListener {

    private ServerInfoPanel target;

    InfoDialogAltActionListener(ServerInfoPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        ServerInfoPanel.access$200(this.target, e);
    }
}
