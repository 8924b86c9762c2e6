/*
 * Relays each change event and the SettingsPanel2 given at construction to
 * SettingsPanel2.access$200, with no other handling.
 */
package com.aldaza.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ViewChangeListener implements ChangeListener {
    private SettingsPanel2 owner;

    ViewChangeListener(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent ce) {
        SettingsPanel2.access$200(owner, ce);
    }
}
