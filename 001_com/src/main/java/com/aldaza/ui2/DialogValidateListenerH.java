package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to RecordingSettingsPanel.handleValidate together with the panel given at
 * construction.
 */
final class DialogValidateListenerH implements ActionListener {

    private RecordingSettingsPanel target;

    DialogValidateListenerH(RecordingSettingsPanel panel) {
        target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.channelComboActionPerformed(target, event);
    }
}
