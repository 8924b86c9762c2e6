package com.aldaza.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the action listener class
 */
final class SettingsActionListener implements ActionListener {

    /**
     * Instance of the ComPortSettingsPanel
     */
    private ComPortSettingsPanel owner;

    /**
     * Constructor for settings action listener
     */
    SettingsActionListener(ComPortSettingsPanel owner) {
        // Holds the settings panel so that every action event is handed to its handleCommand. This
        // class keeps no state of its own.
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
