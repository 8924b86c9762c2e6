package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.PasswordDialog2;

/**
 * Only a confirmed PasswordDialog2 triggers confirmFactoryRestore on the owner; a cancelled dialog changes
 * nothing.
 */
final class PasswordVerifiedCallback extends Command {
    private ServerInfoPanel owner;
    PasswordVerifiedCallback(ServerInfoPanel owner, Object target) {
        super(target);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o) {
        if (((PasswordDialog2)o).isConfirmed()) {
            ServerInfoPanel.confirmFactoryRestore(this.owner);
        }
        return 0;
    }
}
