package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to RecordingSettingsPanel.startManualButtonActionPerformed together with
 * its owning panel.
 */
final class StartManualButtonListener implements ActionListener {
    private RecordingSettingsPanel owner;
    StartManualButtonListener(RecordingSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.startManualButtonActionPerformed(owner, event);
    }
}
