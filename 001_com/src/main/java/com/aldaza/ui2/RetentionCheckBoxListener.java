package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to RecordingSettingsPanel.retentionCheckBoxActionPerformed together with
 * its owning panel.
 */
final class RetentionCheckBoxListener implements ActionListener {
    private RecordingSettingsPanel owner;
    RetentionCheckBoxListener(RecordingSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.retentionCheckBoxActionPerformed(owner, event);
    }
}
