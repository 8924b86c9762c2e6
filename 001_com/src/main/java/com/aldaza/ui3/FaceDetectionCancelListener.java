package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the Cancel action to FaceDetectionSettingDialog.onCancel for its owner.
 */
final class FaceDetectionCancelListener implements ActionListener
{
    private FaceDetectionSettingDialog	owner;

    FaceDetectionCancelListener(FaceDetectionSettingDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event) {
        owner.cancelButtonActionPerformed(event);
    }
}
