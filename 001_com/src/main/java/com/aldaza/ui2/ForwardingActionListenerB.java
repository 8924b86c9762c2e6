package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the settings panel through deselectAllCameras.
 */
final class ForwardingActionListenerB implements ActionListener
{
    private SettingsPanel2 owner;

    ForwardingActionListenerB(SettingsPanel2 owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent source) {
        SettingsPanel2.deselectAllCameras(this.owner, source);
    }
}
