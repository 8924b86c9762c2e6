/*
 * Forwards a button action to the static CameraAssociationDialog.handleCancel, passing along the
 * dialog given at construction and the event unchanged.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelDelegateListener implements ActionListener {

    private CameraAssociationDialog dialog;
    
    CancelDelegateListener(CameraAssociationDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        CameraAssociationDialog.handleCancel(dialog, e);
    }
    
}
