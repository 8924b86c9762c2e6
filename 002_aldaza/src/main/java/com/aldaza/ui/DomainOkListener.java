package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK action to SurelinkSettingsDialog.ok together with its owning dialog.
 */
final class DomainOkListener implements ActionListener {
    private SurelinkSettingsDialog owner;

    DomainOkListener(SurelinkSettingsDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        SurelinkSettingsDialog.ok(owner, event);
    }

}
