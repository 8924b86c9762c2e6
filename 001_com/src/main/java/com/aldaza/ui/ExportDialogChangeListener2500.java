/*
 * Relays Swing change events to AdvancedSettingDialog.wdrSliderStateChanged; mouse releases for
 * the same slider go through ExportDialogMouseAdapter2400 to a separate dialog method.
 */
package com.aldaza.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ExportDialogChangeListener2500 implements ChangeListener {
    
    private AdvancedSettingDialog dialog;
    
    ExportDialogChangeListener2500(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void stateChanged(ChangeEvent event) {
        dialog.wdrSliderStateChanged(event);
    }
    
}
