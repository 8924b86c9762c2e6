package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener that passes every event to PtzSettingsPanel.cameraEnableStateChanged with its owner.
 */
final class Camera6EnableListener implements ChangeListener {
    private PtzSettingsPanel owner;
    Camera6EnableListener(PtzSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        owner.cameraEnableStateChanged(event);
    }
}
