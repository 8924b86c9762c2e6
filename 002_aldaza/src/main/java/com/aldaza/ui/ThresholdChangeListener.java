/*
 * Sends each change event to SettingsPanel2.access$200 with the SettingsPanel2 held from
 * construction, and keeps no state of its own.
 */
package com.aldaza.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ThresholdChangeListener implements ChangeListener {
    private SettingsPanel2 owner;

    ThresholdChangeListener(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent ce) {
        SettingsPanel2.access$200(owner, ce);
    }
}
