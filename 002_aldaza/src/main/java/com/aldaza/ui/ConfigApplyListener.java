/*
 * Relays each action event to PrivacyMaskPanel.handleAction along with the panel given at
 * construction, and keeps no other state.
 */
package com.aldaza.ui;

/**
 * Forwards action events to the owning panel.
 */
final class ConfigApplyListener implements java.awt.event.ActionListener {
    private PrivacyMaskPanel owner;

    ConfigApplyListener(PrivacyMaskPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        PrivacyMaskPanel.handleAction(this.owner, e);
    }
}
