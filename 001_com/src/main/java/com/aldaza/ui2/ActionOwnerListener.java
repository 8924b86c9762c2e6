package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the static ActionOwner.onAction for the stored owner.
 */
final class ActionOwnerListener implements ActionListener
{
    private ServerInfoPanel listener;
    
    ActionOwnerListener(ServerInfoPanel listener)
    {
        this.listener = listener;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        ServerInfoPanel.confirmServerRestart(listener, event);
    }    
}
