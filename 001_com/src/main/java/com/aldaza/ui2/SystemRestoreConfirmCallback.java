package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * Answer of the production page's restore question: only a confirmed dialog sends the clear-all
 * restore, which also wipes the user log.
 */
final class SystemRestoreConfirmCallback extends Command {

    SystemRestoreConfirmCallback(ProductionControlPanel owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        ConfirmDialog dialog = (ConfirmDialog) event;
        if (dialog.isConfirmed()) {
            owner.mainControl.restartPacket.sendClearAll();
            owner.connection.write(owner.mainControl.restartPacket);
        }
        return 0;
    }

    private ProductionControlPanel owner;
}
