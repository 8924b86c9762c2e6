package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClickListener implements ActionListener {

    private RecordingSettingsPanel owner;

    ClickListener(RecordingSettingsPanel panel) {
        this.owner = panel;
    }

    /**
     * Forwards every action event, unchanged, to the recording settings panel.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        RecordingSettingsPanel.access$1100(owner, event);
    }
}
