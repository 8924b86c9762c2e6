package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event, unchanged, to ActionTarget.access$400 for the stored target.
 */
final class ExternalKeyboardFourthActionListener implements ActionListener {

    private ActionTarget target;

    ExternalKeyboardFourthActionListener(ActionTarget target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e) {
        ActionTarget.access$400(this.target, e);
    }
}
