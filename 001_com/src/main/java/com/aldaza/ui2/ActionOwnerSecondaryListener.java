package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to ActionOwner.onAction, the same handler ActionOwnerListener uses.
 */
final class ActionOwnerSecondaryListener implements ActionListener
{
    private ServerInfoPanel listener;
    
    ActionOwnerSecondaryListener(ServerInfoPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        ServerInfoPanel.confirmServerRestart(listener, event);
    }    
}
