package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the listener class
 */
final class SettingsEventListener implements ActionListener {

    /**
     * Instance of the ComPortSettingsPanel
     */
    private ComPortSettingsPanel owner;

    /**
     * Constructor for settings event listeners
     */
    SettingsEventListener(ComPortSettingsPanel owner) {
        // Holds the settings panel. Each action event goes to handleEvent, not handleCommand as in
        // SettingsActionListener.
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
