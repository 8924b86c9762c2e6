/*
 * Action listener tied to a PeripheralSettingsDialog whose actionPerformed body is empty, so the
 * events it receives change nothing.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class IgnoreActionListener implements ActionListener {
    private PeripheralSettingsDialog owner;

    IgnoreActionListener(PeripheralSettingsDialog owner) {
        this.owner = owner;
    }

    @Override // java.awt.event.ActionListener
    public final void actionPerformed(ActionEvent event) {
    }
}
