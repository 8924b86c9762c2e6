/*
 * Action listener that forwards every event unchanged to InputPanel.handleAction, so the panel
 * alone decides how the action is handled.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InputPanelActionListener implements ActionListener {

    private InputPanel panel;

    InputPanelActionListener(InputPanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        panel.handleAction(event);
    }
    
}
