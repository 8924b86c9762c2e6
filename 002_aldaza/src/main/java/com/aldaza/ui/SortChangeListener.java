/*
 * Passes each change event, with the SettingsPanel2 given at construction, to
 * SettingsPanel2.access$200 and does nothing else.
 */
package com.aldaza.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SortChangeListener implements ChangeListener {
    private SettingsPanel2 owner;

    SortChangeListener(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent ce) {
        SettingsPanel2.access$200(owner, ce);
    }
}
