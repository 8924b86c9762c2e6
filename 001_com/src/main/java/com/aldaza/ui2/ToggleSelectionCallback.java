/*
 * Closes the choice that pits RTP forwarding against ONVIF and RTSP. Confirming clears both the
 * ONVIF and RTSP boxes, declining clears the RTP-forward box, and the view's visibility is updated
 * either way.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class ToggleSelectionCallback extends Command
{
    private WebSettingView owner;
    
    ToggleSelectionCallback(final WebSettingView owner, final Object target) {
        super(target);
        this.owner = owner;
    }
    
    @Override
    protected final int handle(final Object o) {
        // The object handed to handle must be a ConfirmDialog, or the cast throws.
        final ConfirmDialog dialog = (ConfirmDialog)o;
        if (dialog.isConfirmed()) {
            this.owner.onvifCheckBox.setSelected(false);
            this.owner.rtspCheckBox.setSelected(false);
        }
        else {
            this.owner.rtpForwardCheckBox.setSelected(false);
        }
        this.owner.updateVisibility();
        return 0;
    }
}
