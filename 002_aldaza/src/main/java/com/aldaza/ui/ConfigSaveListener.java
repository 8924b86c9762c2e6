package com.aldaza.ui;

/**
 * Forwards action events to the owning panel.
 */
final class ConfigSaveListener implements java.awt.event.ActionListener {
    /** Parent panel that owns this listener */
    private PrivacyMaskPanel owner;

    ConfigSaveListener(PrivacyMaskPanel owner) {
        this.owner = owner;
    }

    /**
     * The event is passed on unchanged, so handleAction must tell the buttons apart itself.
     */
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        PrivacyMaskPanel.handleAction(owner, event);
    }
}
