package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to PortSettingPanel.access$000 for the owning panel.
 */
final class UserPanelListener000 implements ActionListener {
    private PortSettingPanel owner;

    UserPanelListener000(PortSettingPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        PortSettingPanel.access$000(this.owner, event);
    }
}
