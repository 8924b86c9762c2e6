package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to ImportSettingDialog.cancelActionPerformed, passing the owning dialog and the
 * event.
 */
final class PrimaryActionListener implements ActionListener {

    private ImportSettingDialog owner;

    PrimaryActionListener(final ImportSettingDialog owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        ImportSettingDialog.cancelActionPerformed(this.owner, event);
    }
}
