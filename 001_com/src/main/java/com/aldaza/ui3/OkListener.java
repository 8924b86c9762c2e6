/*
 * OK button handler: it stores the ticks into the enabled mask. It sends the channel's object
 * detection settings only when the object detection tick differs from its state at load. It then
 * hides the panel with done true.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener {

    private VideoAnalyticsPanel owner;

    OkListener(VideoAnalyticsPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        VideoAnalyticsPanel panel = this.owner;

        panel.saveSettings();

        // object detection was switched on or off: send the channel's object detection settings
        if (panel.objectDetectionEnabled != panel.checkBoxes[7].isSelected()) {
            // checkBoxes[7] is the object detection box. Each flag goes out as byte 1 or 0 and
            // each sensitivity byte as stored, all read at the panel's channel index.
            panel.mainControl.settingPacket.writeOpcode64((byte) panel.channelIndex, panel.deviceSettings.objStaticEnabled.flags[panel.channelIndex] ? (byte) 1 : 0,
                    panel.deviceSettings.objHumanEnabled.flags[panel.channelIndex] ? (byte) 1 : 0, panel.deviceSettings.objHumanSensitivity.bytes[panel.channelIndex],
                    panel.deviceSettings.objVehicleEnabled.flags[panel.channelIndex] ? (byte) 1 : 0, panel.deviceSettings.objVehicleSensitivity.bytes[panel.channelIndex],
                    panel.deviceSettings.objBikeEnabled.flags[panel.channelIndex] ? (byte) 1 : 0, panel.deviceSettings.objBikeSensitivity.bytes[panel.channelIndex]);

            panel.connection.write(panel.mainControl.settingPacket);
        }

        panel.done = true;
        panel.setVisible(false);
    }
}
