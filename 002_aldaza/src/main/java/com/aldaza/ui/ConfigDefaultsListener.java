/*
 * Hands each action event to PrivacyMaskPanel.handleAction with its owning panel, and all
 * decisions about the event are made there.
 */
package com.aldaza.ui;

/**
 * Forwards action events to the owning panel.
 */
final class ConfigDefaultsListener implements java.awt.event.ActionListener {
    private PrivacyMaskPanel owner;

    ConfigDefaultsListener(PrivacyMaskPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        PrivacyMaskPanel.handleAction(owner, event);
    }
}
