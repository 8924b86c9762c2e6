package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to RecordingSettingsPanel.channelComboActionPerformed together with its
 * owning panel.
 */
final class ChannelCombo9Listener implements ActionListener {
    private RecordingSettingsPanel owner;
    ChannelCombo9Listener(RecordingSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.channelComboActionPerformed(owner, event);
    }
}
