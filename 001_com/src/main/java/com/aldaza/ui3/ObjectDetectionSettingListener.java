/*
 * Object detection setting button handler: stores the current ticks into channelConfig, then opens
 * an object area editor for the panel's channel, registered on the loaded row and shown through
 * that row's device.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ObjectDetectionSettingListener implements ActionListener {

    private VideoAnalyticsPanel owner;

    ObjectDetectionSettingListener(VideoAnalyticsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        VideoAnalyticsPanel panel = this.owner;
        panel.saveSettings();
        // Reads panel.channel, so loadChannel must have run before this button is pressed.
        panel.objectAreaEditor = new EditorPanel(panel.channel.device, panel.channelIndex, new NullEditorTask(panel, panel));
        panel.objectAreaEditor.setListener(panel.channel);
        panel.channel.device.dialogs.show(panel.objectAreaEditor);
    }
}
