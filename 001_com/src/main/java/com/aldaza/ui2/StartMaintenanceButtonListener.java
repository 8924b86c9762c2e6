package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to RecordingSettingsPanel.startMaintenanceButtonActionPerformed together with
 * its owning panel.
 */
final class StartMaintenanceButtonListener implements ActionListener {
    private RecordingSettingsPanel owner;
    StartMaintenanceButtonListener(RecordingSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.startMaintenanceButtonActionPerformed(owner, event);
    }
}
