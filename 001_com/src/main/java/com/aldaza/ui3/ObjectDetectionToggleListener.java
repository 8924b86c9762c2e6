/*
 * Object detection checkbox handler: enables the object detection setting button while the box is
 * ticked and disables it otherwise. It then applies the panel's rule that exclusive analytics
 * types cannot be ticked together.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ObjectDetectionToggleListener implements ActionListener {

    private VideoAnalyticsPanel owner;

    ObjectDetectionToggleListener(VideoAnalyticsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        VideoAnalyticsPanel panel = this.owner;
        if (panel.objectDetectionCheckBox.isSelected()) {
            panel.setButtonState(true, panel.objectDetectionSettingButton);
        } else {
            panel.setButtonState(false, panel.objectDetectionSettingButton);
        }
        panel.clearOtherSelection(panel.objectDetectionCheckBox);
    }
}
