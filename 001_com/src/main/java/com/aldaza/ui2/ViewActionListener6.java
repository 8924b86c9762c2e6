/*
 * Forwards each action event to the static NetworkModeSettingsPanel.chooseDedicatedNetwork,
 * passing along the panel stored at construction and the unchanged event; no other state is kept.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewActionListener6
    implements ActionListener
{

    private NetworkModeSettingsPanel owner;

    ViewActionListener6(NetworkModeSettingsPanel deletecallback)
    {
        owner = deletecallback;
    }

    @Override
    public final void actionPerformed(ActionEvent actionevent)
    {
        NetworkModeSettingsPanel.chooseDedicatedNetwork(owner, actionevent);
    }
}
