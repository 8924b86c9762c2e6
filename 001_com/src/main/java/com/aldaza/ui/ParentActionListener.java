/*
 * Passes each action event to PeripheralSettingsDialog.cancelPressed, together with the owning
 * dialog stored at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ParentActionListener
implements ActionListener {
    private PeripheralSettingsDialog owner;
    
    ParentActionListener(final PeripheralSettingsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent ev) {
        PeripheralSettingsDialog.cancelPressed(this.owner, ev);
    }
}
