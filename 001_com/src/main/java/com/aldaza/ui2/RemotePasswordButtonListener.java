package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to SecurityPanel.changeRemotePassword for the stored panel;
 * SecuritySecondaryActionListener covers the secondary handler.
 */
final class RemotePasswordButtonListener implements ActionListener
{
    private SecurityPanel listener;
    
    RemotePasswordButtonListener(SecurityPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        SecurityPanel.changeRemotePassword(listener, event);
    }    
}
