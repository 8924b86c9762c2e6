/*
 * On a confirmed ConfirmDialog, clears the host's session by passing null to setSession and then
 * calls finish on the owner. A declined dialog does nothing.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class StopRecordingHandler extends Command {

    StopRecordingHandler(ActionTarget owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        ConfirmDialog dialog;
        
        dialog = (ConfirmDialog) event;
        if (dialog.isConfirmed()) {
            // The session is cleared before finish is called.
            owner.host.getSession().setSession(null);
            
            owner.finish();
        }
        return 0;
    }


    private ActionTarget owner;
}
