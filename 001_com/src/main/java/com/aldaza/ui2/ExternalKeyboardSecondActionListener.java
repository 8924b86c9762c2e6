package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event, unchanged, to ServerInfoPanel.showScheduleRestartDialog for the stored target.
 */
final class ExternalKeyboardSecondActionListener implements ActionListener {

    private ServerInfoPanel target;

    ExternalKeyboardSecondActionListener(ServerInfoPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        ServerInfoPanel.showScheduleRestartDialog(this.target, e);
    }
}
