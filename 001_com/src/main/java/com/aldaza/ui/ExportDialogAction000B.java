/*
 * Action listener that passes each event straight to the dialog's mirrorRadioActionPerformed and
 * keeps no state beyond that dialog reference.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction000B implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction000B(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.mirrorRadioActionPerformed(event);
    }
    
}
