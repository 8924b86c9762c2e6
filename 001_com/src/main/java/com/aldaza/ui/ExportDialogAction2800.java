/*
 * Passes action events straight to the dialog's zoomInButtonActionPerformed; the paired zoom-out
 * path goes through ExportDialogAction2900 to a separate method.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction2800 implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction2800(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.zoomInButtonActionPerformed(event);
    }
    
}
