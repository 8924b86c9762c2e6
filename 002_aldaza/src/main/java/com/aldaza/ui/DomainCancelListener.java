package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel action to SurelinkSettingsDialog.cancel together with its owning dialog.
 */
final class DomainCancelListener implements ActionListener {
    private SurelinkSettingsDialog owner;

    DomainCancelListener(SurelinkSettingsDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        SurelinkSettingsDialog.cancel(owner, event);
    }

}
