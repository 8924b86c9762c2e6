package com.aldaza.dialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This is the item listener class
 */
final class SettingsItemListener implements ItemListener {

    /**
     * Instance of the ComPortSettingsPanel
     */
    private ComPortSettingsPanel owner;

    /**
     * Constructor for settings item listener
     */
    SettingsItemListener(ComPortSettingsPanel owner) {
        // Holds the settings panel so that every item state change is handed to its handleItem.
        // This class keeps no state of its own.
        this.owner = owner;
    }

    /**
     * Handles a state change
     */
    @Override
    public final void itemStateChanged(ItemEvent oEvent) {
        // Invoke event handlers
        owner.handleItem(oEvent);
    }
}
