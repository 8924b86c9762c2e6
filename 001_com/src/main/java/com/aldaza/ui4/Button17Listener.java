package com.aldaza.ui4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to ChannelSelectorPanel.buttonActionPerformed with the panel given at
 * construction.
 */
final class Button17Listener implements ActionListener {
    private ChannelSelectorPanel owner;

    Button17Listener(ChannelSelectorPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ChannelSelectorPanel.buttonActionPerformed(owner, event);
    }
}
