/*
 * Delegates action events to AdvancedSettingDialog.exposureComboActionPerformed, leaving the
 * combo's selection handling and any resulting updates to the dialog.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction500 implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction500(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.exposureComboActionPerformed(event);
    }
    
}
