package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.PasswordDialog;

final class ExternalKeyboardCallback extends Command {
    private ServerInfoPanel owner;

    ExternalKeyboardCallback(final ServerInfoPanel owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        final PasswordDialog passwordDialog = (PasswordDialog) o;
        // Both modes are cleared first, so a cancelled dialog or an unknown payload leaves neither
        // set; the menu shows the engineer page (21) in camera mode, the production page (23) in
        // alarm mode.
        this.owner.serverInfo.cameraMode.value = false;
        this.owner.serverInfo.alarmMode.value = false;
        if (passwordDialog.isConfirmed()) {
            // Payload 0 sets the camera (engineer) mode and 1 the alarm (production) mode.
            switch ((int) passwordDialog.payload) {
                case 0: {
                    this.owner.serverInfo.cameraMode.setValue(true);
                    break;
                }
                case 1: {
                    this.owner.serverInfo.alarmMode.setValue(true);
                    break;
                }
            }
        }
        // The reload runs whether or not the dialog was confirmed.
        this.owner.session.dialogs.resetAndRequest(0);
        return 0;
    }
}
