package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the settings panel through selectAllCameras.
 */
final class ForwardingActionListenerA implements ActionListener
{
    private SettingsPanel2 owner;

    ForwardingActionListenerA(SettingsPanel2 owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent source) {
        SettingsPanel2.selectAllCameras(this.owner, source);
    }
}
