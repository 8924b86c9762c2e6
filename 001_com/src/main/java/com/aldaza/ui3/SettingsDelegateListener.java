/*
 * Forwards a button action to the static CameraAssociationDialog.handleAction, together with the
 * dialog given at construction and the event.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsDelegateListener implements ActionListener {

    private CameraAssociationDialog dialog;
    
    SettingsDelegateListener(CameraAssociationDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        CameraAssociationDialog.handleAction(dialog, e);
    }
    
}
