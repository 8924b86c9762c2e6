/*
 * Passes each action event to the dialog's autoExposureCheckActionPerformed, leaving all exposure
 * state and checks inside the AdvancedSettingDialog supplied at construction.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction200 implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction200(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.autoExposureCheckActionPerformed(event);
    }
    
}
