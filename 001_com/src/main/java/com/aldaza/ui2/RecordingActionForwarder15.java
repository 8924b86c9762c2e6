package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to RecordingSettingsPanel.handleAction together with its
 * owning panel.
 */
final class RecordingActionForwarder15 implements ActionListener {
    private RecordingSettingsPanel owner;
    RecordingActionForwarder15(RecordingSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.channelComboActionPerformed(owner, event);
    }
}
