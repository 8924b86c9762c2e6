package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the owning PeripheralSettingsDialog's okPressed handler.
 */
final class OwnerActionListener implements ActionListener {
    private PeripheralSettingsDialog owner;

    OwnerActionListener(PeripheralSettingsDialog owner) {
        this.owner = owner;
    }

    @Override // java.awt.event.ActionListener
    public final void actionPerformed(ActionEvent event) {
        PeripheralSettingsDialog.okPressed(this.owner, event);
    }
}
