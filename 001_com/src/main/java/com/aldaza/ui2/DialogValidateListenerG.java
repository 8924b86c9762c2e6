package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to RecordingSettingsPanel.handleValidate together with the panel given at
 * construction.
 */
final class DialogValidateListenerG implements ActionListener {

    private RecordingSettingsPanel target;

    DialogValidateListenerG(RecordingSettingsPanel panel) {
        target = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.channelComboActionPerformed(target, event);
    }
}
