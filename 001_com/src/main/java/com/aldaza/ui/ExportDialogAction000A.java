/*
 * Forwards every action event unchanged to mirrorRadioActionPerformed on the AdvancedSettingDialog
 * given at construction, so all handling logic stays in the dialog.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction000A implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction000A(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.mirrorRadioActionPerformed(event);
    }
    
}
