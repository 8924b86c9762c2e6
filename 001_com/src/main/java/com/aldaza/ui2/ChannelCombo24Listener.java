package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to RecordingSettingsPanel.channelComboActionPerformed together with the panel given at
 * construction.
 */
final class ChannelCombo24Listener implements ActionListener {

    private RecordingSettingsPanel target;

    ChannelCombo24Listener(RecordingSettingsPanel panel) {
        target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.channelComboActionPerformed(target, event);
    }
}
