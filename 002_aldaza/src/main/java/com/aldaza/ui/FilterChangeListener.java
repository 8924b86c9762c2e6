/*
 * Forwards each change event, along with the SettingsPanel2 held from construction, to
 * SettingsPanel2.access$200 and does nothing else.
 */
package com.aldaza.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class FilterChangeListener implements ChangeListener {
    private SettingsPanel2 owner;

    FilterChangeListener(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent ce) {
        SettingsPanel2.access$200(owner, ce);
    }
}
