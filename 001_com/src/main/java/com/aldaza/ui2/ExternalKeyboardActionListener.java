package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to ServerInfoPanel.showScheduleRestartDialog for the stored target.
 */
final class ExternalKeyboardActionListener implements ActionListener {

    private ServerInfoPanel target;

    ExternalKeyboardActionListener(ServerInfoPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        ServerInfoPanel.showScheduleRestartDialog(this.target, e);
    }
}
