package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that passes every event to PtzSettingsPanel.handleAction with its owner.
 */
final class PtzActionForwarder1 implements ActionListener {
    private PtzSettingsPanel owner;
    PtzActionForwarder1(PtzSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        PtzSettingsPanel.handleAction(owner, event);
    }
}
