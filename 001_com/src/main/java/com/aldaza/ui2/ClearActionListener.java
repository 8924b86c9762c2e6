package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the click on to NetworkModeSettingsPanel.chooseDedicatedNetwork with its owner.
 */
final class ClearActionListener implements ActionListener
{
    private NetworkModeSettingsPanel owner;
    
    ClearActionListener(final NetworkModeSettingsPanel o) {
        this.owner = o;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        NetworkModeSettingsPanel.chooseDedicatedNetwork(this.owner, actionEvent);
    }
}
