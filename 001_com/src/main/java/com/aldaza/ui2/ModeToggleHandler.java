/*
 * Handles the result of a ConfirmDialog by clearing rtpForwardCheckBox when it is confirmed and
 * onvifCheckBox otherwise, then updating the view's visibility.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ModeToggleHandler extends Command {

    ModeToggleHandler(WebSettingView owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        ConfirmDialog dialog;

        // The event must be a ConfirmDialog, or else the cast throws ClassCastException.
        dialog = (ConfirmDialog) event;
        if (dialog.isConfirmed())
            owner.rtpForwardCheckBox.setSelected(false);
        else
            owner.onvifCheckBox.setSelected(false);

        owner.updateVisibility();
        return 0;
    }


    private WebSettingView owner;
}
