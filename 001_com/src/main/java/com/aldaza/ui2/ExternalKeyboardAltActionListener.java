package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to ActionTarget.access$400 for the stored target.
 */
final class ExternalKeyboardAltActionListener implements ActionListener {

    private ServerInfoPanel target;

    ExternalKeyboardAltActionListener(ServerInfoPanel target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        ServerInfoPanel.access$400(this.target, e);
    }
}
