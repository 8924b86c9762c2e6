/*
 * Forwards every action event to installRadioActionPerformed on its AdvancedSettingDialog, the
 * same method ExportDialogAction3400A calls, keeping no own state.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction3400B implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction3400B(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.installRadioActionPerformed(event);
    }
    
}
