package com.aldaza.ui;

/**
 * Forwards action events to the owning panel.
 */
final class ConfigResetListener implements java.awt.event.ActionListener {
    /** Parent panel that owns this listener */
    private PrivacyMaskPanel owner;

    ConfigResetListener(PrivacyMaskPanel owner) {
        this.owner = owner;
    }

    /**
     * Shares handleAction with the other listeners of this panel, which tells them apart by the
     * event.
     */
    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        PrivacyMaskPanel.handleAction(owner, event);
    }
}
