/*
 * Relays each change event to SettingsPanel2.access$200 using the SettingsPanel2 supplied at
 * construction, and keeps no other state.
 */
package com.aldaza.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class RangeChangeListener implements ChangeListener {
    private SettingsPanel2 owner;

    RangeChangeListener(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent ce) {
        SettingsPanel2.access$200(owner, ce);
    }
}
