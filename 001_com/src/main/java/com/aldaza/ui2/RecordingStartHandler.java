/*
 * Handles a ConfirmDialog result for the checkbox at owner.selectedIndex.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;
import com.aldaza.ui.FrameRateDialog;

final class RecordingStartHandler extends Command {

    RecordingStartHandler(ActionTarget owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        ConfirmDialog dialog;
        FrameRateDialog frameDialog;

        dialog = (ConfirmDialog) event;
        if (dialog.isConfirmed()) {
            // When confirmed, the setting value is written as 1 before applyMode runs with 1, and
            // after that a new FrameRateDialog is shown through the host's dialogs.
            owner.config.settings.values[owner.selectedIndex] = 1;
            ActionTarget.applyMode(owner, 1);

            frameDialog = new FrameRateDialog(owner.host, null);
            owner.host.dialogs.show(frameDialog);
        } else {
            // When declined, the checkbox at the same index is unchecked and the view is
            // refreshed, so the setting value is left unchanged.
            owner.checkBoxes[owner.selectedIndex].setSelected(false);
            owner.refresh();
        }
        return 0;
    }


    private ActionTarget owner;
}
