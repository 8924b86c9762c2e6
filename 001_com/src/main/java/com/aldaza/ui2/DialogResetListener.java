package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to RecordingSettingsPanel.handleReset together with the panel given at
 * construction.
 */
final class DialogResetListener implements ActionListener {

    private RecordingSettingsPanel target;

    DialogResetListener(RecordingSettingsPanel panel) {
        target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.handleReset(target, event);
    }
}
