package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to PtzSettingsPanel.onStateChanged, exactly like the other
 * PtzChangeListener classes.
 */
final class PtzChangeListener4 implements ChangeListener
{
    private PtzSettingsPanel listener;
    
    PtzChangeListener4(PtzSettingsPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void stateChanged(ChangeEvent event)
    {
        PtzSettingsPanel.onStateChanged(listener, event);
    }
}
