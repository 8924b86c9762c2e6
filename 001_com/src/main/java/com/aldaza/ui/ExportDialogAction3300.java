/*
 * Relays each action event to AdvancedSettingDialog.restartButtonActionPerformed, so whatever
 * restart does is decided entirely by that dialog method.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction3300 implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction3300(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.restartButtonActionPerformed(event);
    }
    
}
