/*
 * License plate setting button handler: stores the current ticks into channelConfig, then opens a
 * license plate dialog for the panel's channel, registered on the loaded row and shown through
 * that row's device.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LicensePlateSettingListener implements ActionListener {

    private VideoAnalyticsPanel owner;

    LicensePlateSettingListener(VideoAnalyticsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        VideoAnalyticsPanel panel = this.owner;
        panel.saveSettings();
        // Reads panel.channel, so loadChannel must have run before this button is pressed.
        panel.licenseEditor = new LicensePlateSettingPanel(panel.channel.device, panel.channelIndex, new NullEditorTask(panel, panel));
        panel.licenseEditor.setListener(panel.channel);
        panel.channel.device.dialogs.show(panel.licenseEditor);
    }
}
