package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener that passes every event to PtzSettingsPanel.handleStateChange with its owner.
 */
final class PtzChangeForwarder7 implements ChangeListener {
    private PtzSettingsPanel owner;
    PtzChangeForwarder7(PtzSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        owner.cameraEnableStateChanged(event);
    }
}
