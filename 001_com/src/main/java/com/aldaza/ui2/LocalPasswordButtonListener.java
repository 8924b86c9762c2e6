package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to SecurityPanel.changeLocalPassword for the stored panel;
 * SecurityPrimaryActionListener covers the primary handler.
 */
final class LocalPasswordButtonListener implements ActionListener
{
    private SecurityPanel listener;
    
    LocalPasswordButtonListener(SecurityPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        SecurityPanel.changeLocalPassword(listener, event);
    }    
}
