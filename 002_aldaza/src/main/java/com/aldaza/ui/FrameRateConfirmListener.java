package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * Answers the custom frame rate question asked when a video input is toggled. Yes lowers the
 * frame rates; No puts the toggled input box back as it was.
 */
final class FrameRateConfirmListener extends Command {
    private VideoAudioSettingsPage owner;

    FrameRateConfirmListener(VideoAudioSettingsPage owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object dialog) {
        ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
        if (confirmDialog.isConfirmed()) {
            VideoAudioSettingsPage.reduceFrameRates(owner, owner.selectedCameraIndex);
        } else if (owner.selectedCameraIndex >= 0) {
            owner.videoInputBoxes[owner.selectedCameraIndex].setSelected(
                    !owner.videoInputBoxes[owner.selectedCameraIndex].isSelected());
            owner.updateCheckboxStates();
        }
        return 0;
    }
}
