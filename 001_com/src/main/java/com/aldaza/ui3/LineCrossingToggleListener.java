/*
 * Line crossing checkbox handler: enables the line crossing setting button while the box is ticked
 * and disables it otherwise, then unticks any other exclusive type the panel has selected.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LineCrossingToggleListener implements ActionListener {

    private VideoAnalyticsPanel owner;

    LineCrossingToggleListener(VideoAnalyticsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        VideoAnalyticsPanel panel = this.owner;
        if (panel.lineCrossingCheckBox.isSelected()) {
            panel.setButtonState(true, panel.lineCrossingSettingButton);
        } else {
            panel.setButtonState(false, panel.lineCrossingSettingButton);
        }
        panel.clearOtherSelection(panel.lineCrossingCheckBox);
    }
}
