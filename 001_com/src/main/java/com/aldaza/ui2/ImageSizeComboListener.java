package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to RecordingSettingsPanel.imageSizeComboActionPerformed together with the panel given at
 * construction.
 */
final class ImageSizeComboListener implements ActionListener {

    private RecordingSettingsPanel target;

    ImageSizeComboListener(RecordingSettingsPanel panel) {
        target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.imageSizeComboActionPerformed(target, event);
    }
}
