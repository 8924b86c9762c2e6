/*
 * Passes each item-state change to PeripheralSettingsDialog.serverAndPtzChanged, together with the
 * owning dialog stored at construction.
 */
package com.aldaza.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ParentItemListener
implements ItemListener {
    private PeripheralSettingsDialog owner;
    
    ParentItemListener(final PeripheralSettingsDialog owner) {
        this.owner = owner;
    }
    
    @Override
    public final void itemStateChanged(final ItemEvent ev) {
        PeripheralSettingsDialog.serverAndPtzChanged(this.owner, ev);
    }
}
