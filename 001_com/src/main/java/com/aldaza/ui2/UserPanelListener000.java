/*
 * Holds only the panel reference and passes each ActionEvent on unchanged, so onTcpRadioAction
 * sees the event's own source and command.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to PortSettingPanel.onTcpRadioAction for the owning panel.
 */
final class UserPanelListener000 implements ActionListener {
    private PortSettingPanel owner;

    UserPanelListener000(PortSettingPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.onTcpRadioAction(event);
    }
}
