/*
 * Face detection checkbox handler: enables the face detection setting button while the box is
 * ticked and disables it otherwise. It then applies the panel's rule that exclusive analytics
 * types cannot be ticked together.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FaceDetectionToggleListener implements ActionListener {

    private VideoAnalyticsPanel owner;

    FaceDetectionToggleListener(VideoAnalyticsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        VideoAnalyticsPanel panel = this.owner;
        if (panel.faceDetectionCheckBox.isSelected()) {
            panel.setButtonState(true, panel.faceDetectionSettingButton);
        } else {
            panel.setButtonState(false, panel.faceDetectionSettingButton);
        }
        panel.clearOtherSelection(panel.faceDetectionCheckBox);
    }

}
