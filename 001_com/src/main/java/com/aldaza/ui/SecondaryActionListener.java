package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to ImportSettingDialog.startActionPerformed, passing the owning dialog and the
 * event.
 */
final class SecondaryActionListener implements ActionListener {

    private ImportSettingDialog owner;

    SecondaryActionListener(final ImportSettingDialog owner) {

        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {

        ImportSettingDialog.startActionPerformed(this.owner, event);
    }
}
