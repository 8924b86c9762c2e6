package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to PtzSettingsPanel.handleAltAction with its owner.
 */
final class PtzActionForwarder2 implements ActionListener {
    private PtzSettingsPanel owner;
    PtzActionForwarder2(PtzSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        PtzSettingsPanel.handleAltAction(owner, event);
    }
}
