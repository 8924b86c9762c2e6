/*
 * Action listener that delegates every event to
 * AdvancedSettingDialog.autoFocusButtonActionPerformed and holds nothing except the dialog
 * reference.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction3100 implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction3100(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.autoFocusButtonActionPerformed(event);
    }
    
}
