package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the click on to ActionOwner.access$000 with its owner.
 */
final class DisplayActionListener implements ActionListener
{
    private ActionOwner owner;
    
    DisplayActionListener(final ActionOwner o) {
        this.owner = o;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        ActionOwner.access$000(this.owner, actionEvent);
    }
}
