/*
 * Sends each action event to PrivacyMaskPanel.handleToggle with the stored owner panel, the same
 * route the close listener takes.
 */
package com.aldaza.ui;

final class ConfigOpenListener implements java.awt.event.ActionListener {
    private PrivacyMaskPanel owner;

    ConfigOpenListener(PrivacyMaskPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent event) {
        PrivacyMaskPanel.handleToggle(this.owner, event);
    }
}
