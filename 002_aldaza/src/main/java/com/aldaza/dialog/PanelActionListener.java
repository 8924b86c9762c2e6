package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the action listener class
 */
final class PanelActionListener implements ActionListener {

    /**
     * Instance of the AdvancedVideoPanel
     */
    private AdvancedVideoPanel owner;

    /**
     * Constructor for panel action listener
     */
    PanelActionListener(AdvancedVideoPanel owner) {
        // Holds the panel so that every action event is handed to its handleCommand. This class
        // keeps no state of its own.
        this.owner = owner;
    }

    /**
     * Handles action performed
     */
    @Override
    public final void actionPerformed(ActionEvent oEvent) {
        // Invoke component handler
        owner.handleCommand(oEvent);
    }
}
