package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to PtzSettingsPanel.onStateChanged; PtzChangeListener2 to 5 do the same.
 */
final class PtzChangeListener1 implements ChangeListener
{
    private PtzSettingsPanel listener;
    
    PtzChangeListener1(PtzSettingsPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void stateChanged(ChangeEvent event)
    {
        PtzSettingsPanel.onStateChanged(listener, event);
    }
}
