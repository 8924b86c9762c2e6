package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to SettingsPanel2.cameraBoxClicked along with the panel that owns this
 * listener.
 */
final class SettingsPanel2Listener300 implements ActionListener {
    private SettingsPanel2 owner;

    SettingsPanel2Listener300(SettingsPanel2 panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        SettingsPanel2.cameraBoxClicked(this.owner, event);
    }
}
