package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to RecordingSettingsPanel.handleAltAction2 together with
 * its owning panel.
 */
final class RecordingActionForwarder18 implements ActionListener {
    private RecordingSettingsPanel owner;
    RecordingActionForwarder18(RecordingSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.handleAltAction2(owner, event);
    }
}
