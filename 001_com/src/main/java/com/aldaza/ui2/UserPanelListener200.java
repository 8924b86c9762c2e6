/*
 * Holds only the panel reference and passes each ActionEvent on unchanged, so onComRadioAction
 * sees the event's own source and command.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to PortSettingPanel.onComRadioAction for the owning panel.
 */
final class UserPanelListener200 implements ActionListener {
    private PortSettingPanel owner;

    UserPanelListener200(PortSettingPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.onComRadioAction(event);
    }
}
