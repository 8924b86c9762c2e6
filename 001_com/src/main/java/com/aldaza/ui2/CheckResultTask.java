package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog2;

/**
 * Answer of page 22's mode choice dialog: a confirmed change asks for the PIN; a refused one
 * shows the mode the device has again and lets either radio button ask once more.
 */
final class CheckResultTask extends Command {

    private NetworkModeSettingsPanel owner;

    CheckResultTask(NetworkModeSettingsPanel owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object dialog) {
        if (((MessageDialog2) dialog).isConfirmed()) {
            NetworkModeSettingsPanel.showPasswordVerifyDialog(this.owner);
        } else {
            this.owner.selectedMode = -1;
            this.owner.load();
        }
        return 0;
    }
}
