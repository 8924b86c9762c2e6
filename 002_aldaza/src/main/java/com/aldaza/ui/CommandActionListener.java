/*
 * Passes each action event, with the SettingsPanel2 given at construction, to
 * SettingsPanel2.autoPushBoxClicked and keeps no other state.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommandActionListener implements ActionListener {
    private SettingsPanel2 owner;

    CommandActionListener(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        SettingsPanel2.autoPushBoxClicked(owner, ae);
    }
}
