/*
 * Overrides only mouseReleased, passing the event to
 * AdvancedSettingDialog.exposureSliderMouseReleased; presses, clicks and moves fall through to
 * MouseAdapter's no-op methods.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ExportDialogMouseAdapter400 extends MouseAdapter {
    
    private AdvancedSettingDialog dialog;
    
    ExportDialogMouseAdapter400(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        dialog.exposureSliderMouseReleased(event);
    }
    
}
