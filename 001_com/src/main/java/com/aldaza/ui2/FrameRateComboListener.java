package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrameRateComboListener implements ActionListener {

    private RecordingSettingsPanel owner;

    FrameRateComboListener(RecordingSettingsPanel panel) {
        this.owner = panel;
    }

    /**
     * Forwards every action event, unchanged, to the recording settings panel.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.frameRateComboActionPerformed(owner, event);
    }
}
