package com.aldaza.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to PortSettingPanel.onPortKeyReleased; key presses and typed keys are ignored.
 */
final class UserPanelKeyListener extends KeyAdapter {
    private PortSettingPanel owner;

    UserPanelKeyListener(PortSettingPanel panel) {
        super();
        this.owner = panel;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        this.owner.onPortKeyReleased(event);
    }
}
