package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.FrameRateDialog;

final class FrameRateAdjustHandler extends Command {

    private RecordingSettingsPanel owner;

    FrameRateAdjustHandler(RecordingSettingsPanel recordingSettingsPanel, Object cmd) {
        super(cmd);
        this.owner = recordingSettingsPanel;
    }

    @Override
    protected final int handle(Object dialog) {
        ConfirmDialog confirmDialog = (ConfirmDialog) dialog;
        if (confirmDialog.isConfirmed()) {
            // The selected frame rate mode is stored before code 4 is applied, then the frame rate
            // dialog opens.
            owner.frameRateMode = owner.frameRateModel.getSelectedValue();
            RecordingSettingsPanel.reduceCustomFrameRates(owner, 4);
            FrameRateDialog frameRateDialog = new FrameRateDialog(owner.session, null);
            owner.session.dialogs.show(frameRateDialog);
        } else {
            // On cancel the detail button is hidden before the panel state is refreshed.
            owner.detailButton.setVisible(false);
            owner.updateFrameRateModel();
        }
        return 0;
    }
}
