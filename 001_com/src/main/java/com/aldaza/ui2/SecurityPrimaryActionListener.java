package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to SecurityPanel.onPrimaryAction for the stored panel;
 * SecuritySecondaryActionListener covers the secondary handler.
 */
final class SecurityPrimaryActionListener implements ActionListener
{
    private SecurityPanel listener;
    
    SecurityPrimaryActionListener(SecurityPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        SecurityPanel.onPrimaryAction(listener, event);
    }    
}
