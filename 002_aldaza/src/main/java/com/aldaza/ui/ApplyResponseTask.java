/*
 * Handles the user's answer to a confirm dialog on the video settings panel. On confirm, it sets
 * the panel status to 4 and queues ShowTestDialogTask on the Swing event thread. On decline, it
 * recomputes the bitrate from the keyboard id, video format, channel and recorded image size. It
 * stores that bitrate, then resyncs the image size selection and the frame rate choices.
 */
package com.aldaza.ui;

import com.aldaza.settings.DeviceSettings;

import java.awt.EventQueue;

final class ApplyResponseTask extends com.aldaza.task.BackgroundTask {

    ApplyResponseTask(final VideoSettingsPanel panel, Object arg) {
        super(arg);
        this.parent = panel;
    }

    @Override
    protected final int onResponse(Object obj) {
        final com.aldaza.dialog.ConfirmDialog dialog;
        final int bitrate;
        String extKeyboardId;
        byte imageSize, format;
        int channel;

        if ((dialog = (com.aldaza.dialog.ConfirmDialog)obj).isConfirmed()) {
            VideoSettingsPanel.setStatus(this.parent, 4);
            EventQueue.invokeLater(new ShowTestDialogTask(this));
        } else {
            extKeyboardId = this.parent.cameraConfig.extKeyboardId.value;
            imageSize = this.parent.config.recImageSize.value;
            format = this.parent.config.videoFormat.value;
            channel = this.parent.config.featureSupport.getChannel();
            // The argument order (keyboard id, format, channel, image size) differs from the order
            // the values are read above.
            bitrate = DeviceSettings.computeBitrate(extKeyboardId, format, channel, imageSize);
            this.parent.cameraConfig.comPosStartRules.set(bitrate);
            this.parent.imageSizeModel.select((byte)imageSize);
            this.parent.updateFrameRateOptions();
        }

        return 0;
    }

    final VideoSettingsPanel parent;
}
