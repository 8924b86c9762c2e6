package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to PtzSettingsPanel.loadDriverButtonActionPerformed with its owner.
 */
final class LoadDriverButtonListener implements ActionListener {
    private PtzSettingsPanel owner;
    LoadDriverButtonListener(PtzSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.loadDriverButtonActionPerformed(event);
    }
}
