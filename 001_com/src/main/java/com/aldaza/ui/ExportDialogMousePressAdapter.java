/*
 * Mouse adapter tied to an AdvancedSettingDialog; presses reach mousePressed but call nothing, and
 * every other mouse event keeps the empty default.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ExportDialogMousePressAdapter extends MouseAdapter {
    
    private AdvancedSettingDialog dialog;
    
    ExportDialogMousePressAdapter(AdvancedSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // do nothing
    }
    
}
