/*
 * Relays each action event to zoomOutButtonActionPerformed on the AdvancedSettingDialog it was
 * built with, adding no checks or state of its own.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction2900 implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction2900(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.zoomOutButtonActionPerformed(event);
    }
    
}
