package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to PtzSettingsPanel.driverComboActionPerformed with its owner.
 */
final class DriverComboListener implements ActionListener {
    private PtzSettingsPanel owner;
    DriverComboListener(PtzSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.driverComboActionPerformed(event);
    }
}
