package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.data.DeviceSettings;
import java.awt.EventQueue;

final class ImageSizeAdjustHandler extends Command {

    final RecordingSettingsPanel owner;

    ImageSizeAdjustHandler(RecordingSettingsPanel workflow, Object workflowOutcome) {
        super(workflowOutcome);
        this.owner = workflow;
    }

    @Override
    protected final int handle(Object dialog) {
        final ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
        if (confirmDialog.isConfirmed()) {
            RecordingSettingsPanel.reduceCustomFrameRates(owner, 4);
            // The apply step is queued on the AWT event thread instead of running inline.
            EventQueue.invokeLater(new ApplySettingsRunnable(this));
        } else {
            // Cancelled: recompute the limit from the current settings and restore the selection
            String serialNumberValue = owner.deviceState.productId.value;
            byte originalFrameLevelValue = owner.deviceConfig.recImageSize.value;
            byte originalChannelModeValue = owner.deviceConfig.videoFormat.value;
            int channelModeLimitValue = owner.deviceConfig.cameraCount.getCount();
            // The limit takes serial number, channel mode, limit setting and frame level, in that
            // argument order.
            owner.deviceState.bitrateLimit.setValue(DeviceSettings.getBitrateLimit(
                    serialNumberValue,
                    originalChannelModeValue,
                    channelModeLimitValue,
                    originalFrameLevelValue
            ));
            // The stored frame level is pushed back into the audio model so the control matches
            // the saved configuration.
            owner.audioModel.selectByValue((byte) originalFrameLevelValue);
            owner.updateFrameRateModel();
        }
        return 0;
    }
}
