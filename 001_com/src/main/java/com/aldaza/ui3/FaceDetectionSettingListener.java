/*
 * Face detection setting button handler: stores the current ticks into channelConfig, then opens a
 * face detection dialog for the panel's channel, registered on the loaded row and shown through
 * that row's device.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FaceDetectionSettingListener implements ActionListener {

    private VideoAnalyticsPanel owner;

    FaceDetectionSettingListener(VideoAnalyticsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        VideoAnalyticsPanel panel = this.owner;
        panel.saveSettings();
        // Reads panel.channel, so loadChannel must have run before this button is pressed.
        panel.lineEditor = new FaceDetectionSettingDialog(panel.channel.device, panel.channelIndex, new NullEditorTask(panel, panel));
        panel.lineEditor.setCallback(panel.channel);
        panel.channel.device.dialogs.show(panel.lineEditor);
    }

}
