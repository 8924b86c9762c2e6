package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to PtzSettingsPanel.cameraEnableStateChanged; Camera11EnableListener to Camera14EnableListener do the same.
 */
final class Camera10EnableListener implements ChangeListener
{
    private PtzSettingsPanel listener;
    
    Camera10EnableListener(PtzSettingsPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void stateChanged(ChangeEvent event)
    {
        listener.cameraEnableStateChanged(event);
    }
}
