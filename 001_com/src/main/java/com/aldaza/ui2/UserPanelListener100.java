/*
 * Holds only the panel reference and passes each ActionEvent on unchanged, so onUdpRadioAction
 * sees the event's own source and command.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to PortSettingPanel.onUdpRadioAction for the owning panel.
 */
final class UserPanelListener100 implements ActionListener {
    private PortSettingPanel owner;

    UserPanelListener100(PortSettingPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.onUdpRadioAction(event);
    }
}
