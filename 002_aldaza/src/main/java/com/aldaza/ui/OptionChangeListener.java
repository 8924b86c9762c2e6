/*
 * Sends each change event to SettingsPanel2.access$200 with the SettingsPanel2 it was built with;
 * it holds no other state.
 */
package com.aldaza.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class OptionChangeListener implements ChangeListener {
    private SettingsPanel2 owner;

    OptionChangeListener(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent ce) {
        SettingsPanel2.access$200(owner, ce);
    }
}
