package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * Answer of the production page's shutdown question: only a confirmed dialog sends the shutdown
 * command.
 */
final class ShutdownConfirmCallback extends Command {

    ShutdownConfirmCallback(ProductionControlPanel owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        ConfirmDialog dialog = (ConfirmDialog) event;
        if (dialog.isConfirmed()) {
            owner.mainControl.restartPacket.sendShutdown();
            owner.connection.write(owner.mainControl.restartPacket);
        }
        return 0;
    }

    private ProductionControlPanel owner;
}
