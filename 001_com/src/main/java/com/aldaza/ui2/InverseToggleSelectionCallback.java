/*
 * Closes the choice between RTP forwarding and RTSP. Confirming clears the RTP-forward box,
 * declining clears the RTSP box, and either way the view's visibility is updated.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class InverseToggleSelectionCallback extends Command
{
    private WebSettingView owner;
    
    InverseToggleSelectionCallback(final WebSettingView owner, final Object target) {
        super(target);
        this.owner = owner;
    }
    
    @Override
    protected final int handle(final Object o) {
        final ConfirmDialog dialog = (ConfirmDialog)o;
        if (dialog.isConfirmed()) {
            this.owner.rtpForwardCheckBox.setSelected(false);
        }
        else {
            this.owner.rtspCheckBox.setSelected(false);
        }
        this.owner.updateVisibility();
        return 0;
    }
}
