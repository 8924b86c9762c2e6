/*
 * Relays each action event to SwitchSettingsPanel.handleAction along with the panel passed to the
 * constructor, and holds no other state.
 */
package com.aldaza.ui;

final class ControlPanelActionListener implements java.awt.event.ActionListener {
    private SwitchSettingsPanel owner;

    ControlPanelActionListener(SwitchSettingsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        SwitchSettingsPanel.handleAction(this.owner, e);
    }
}
