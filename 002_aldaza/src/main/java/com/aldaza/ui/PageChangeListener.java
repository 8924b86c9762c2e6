/*
 * Passes each change event and the SettingsPanel2 given at construction to
 * SettingsPanel2.access$200, with no handling of its own.
 */
package com.aldaza.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PageChangeListener implements ChangeListener {
    private SettingsPanel2 owner;

    PageChangeListener(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent ce) {
        SettingsPanel2.access$200(owner, ce);
    }
}
