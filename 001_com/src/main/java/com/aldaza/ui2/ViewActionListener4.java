/*
 * Forwards each action event to the static NetworkModeSettingsPanel.chooseDedicatedNetwork,
 * passing the panel given at construction and the event; the listener holds no other state.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewActionListener4 implements ActionListener {

    private NetworkModeSettingsPanel owner;

    ViewActionListener4(NetworkModeSettingsPanel deleteCallback) {
        this.owner = deleteCallback;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        NetworkModeSettingsPanel.chooseDedicatedNetwork(owner, event);
    }
}
