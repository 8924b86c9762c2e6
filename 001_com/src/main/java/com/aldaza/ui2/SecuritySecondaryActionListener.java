package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to SecurityPanel.onSecondaryAction for the stored panel;
 * SecurityPrimaryActionListener covers the primary handler.
 */
final class SecuritySecondaryActionListener implements ActionListener
{
    private SecurityPanel listener;
    
    SecuritySecondaryActionListener(SecurityPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        SecurityPanel.onSecondaryAction(listener, event);
    }    
}
