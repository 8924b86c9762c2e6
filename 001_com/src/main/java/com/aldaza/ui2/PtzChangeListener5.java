package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to PtzSettingsPanel.onStateChanged, exactly like the other
 * PtzChangeListener classes.
 */
final class PtzChangeListener5 implements ChangeListener
{
    private PtzSettingsPanel listener;
    
    PtzChangeListener5(PtzSettingsPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void stateChanged(ChangeEvent event)
    {
        PtzSettingsPanel.onStateChanged(listener, event);
    }
}
