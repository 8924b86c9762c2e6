/*
 * Routes action events to zoomRadioActionPerformed on the owning dialog, the same handler used by
 * ExportDialogAction2600B, so both controls share one code path.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportDialogAction2600A implements ActionListener {

    private AdvancedSettingDialog dialog;

    ExportDialogAction2600A(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        dialog.zoomRadioActionPerformed(event);
    }
    
}
