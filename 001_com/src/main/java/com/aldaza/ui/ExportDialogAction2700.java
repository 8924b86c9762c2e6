/*
 * Forwards each action event to AdvancedSettingDialog.reCalibrateButtonActionPerformed, so the
 * recalibration work runs in the dialog, not in this listener.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction2700 implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction2700(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.reCalibrateButtonActionPerformed(event);
    }
    
}
