/*
 * Forwards each action event, with the SettingsPanel2 given at construction, to
 * SettingsPanel2.serverBoxClicked; it keeps no other state.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetActionListener2 implements ActionListener {
    private SettingsPanel2 owner;

    ResetActionListener2(SettingsPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        SettingsPanel2.serverBoxClicked(owner, ae);
    }
}
