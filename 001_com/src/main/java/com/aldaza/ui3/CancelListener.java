/*
 * Cancel button handler: puts back the enabled mask that loadChannel saved, undoing what
 * saveSettings wrote while dialogs were opened, then hides the panel with done false.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener implements ActionListener {

    private VideoAnalyticsPanel owner;

    CancelListener(VideoAnalyticsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        VideoAnalyticsPanel panel = this.owner;
        panel.channelConfig.setEnabledMask(panel.savedMask);
        panel.done = false;
        panel.setVisible(false);
    }
}
