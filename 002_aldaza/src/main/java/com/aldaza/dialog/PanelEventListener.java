package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the listener class
 */
final class PanelEventListener implements ActionListener {

    /**
     * Instance of the AdvancedVideoPanel
     */
    private AdvancedVideoPanel owner;

    /**
     * Constructor for panel event listeners
     */
    PanelEventListener(AdvancedVideoPanel owner) {
        // Holds the panel. Each action event goes to handleEvent, not handleCommand as in
        // PanelActionListener.
        this.owner = owner;
    }

    /**
     * Handles an action event
     */
    @Override
    public final void actionPerformed(ActionEvent oEvent) {
        // Invoke event handlers
        owner.handleEvent(oEvent);
    }
}
