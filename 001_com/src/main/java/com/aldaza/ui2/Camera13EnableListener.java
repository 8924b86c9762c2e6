package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to PtzSettingsPanel.cameraEnableStateChanged, exactly like the other
 * PtzChangeListener classes.
 */
final class Camera13EnableListener implements ChangeListener
{
    private PtzSettingsPanel listener;
    
    Camera13EnableListener(PtzSettingsPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void stateChanged(ChangeEvent event)
    {
        listener.cameraEnableStateChanged(event);
    }
}
