/*
 * Routes each action event to PrivacyMaskPanel.handleToggle, not handleAction, passing the panel
 * given to the constructor.
 */
package com.aldaza.ui;

final class ConfigCloseListener implements java.awt.event.ActionListener {
    private PrivacyMaskPanel owner;

    ConfigCloseListener(PrivacyMaskPanel panel) {
        owner = panel;
    }

    @Override
    public final void actionPerformed(java.awt.event.ActionEvent e) {
        PrivacyMaskPanel.handleToggle(owner, e);
    }
}
