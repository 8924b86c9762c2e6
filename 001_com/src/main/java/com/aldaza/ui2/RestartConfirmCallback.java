package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class RestartConfirmCallback extends Command {

    RestartConfirmCallback(ServerInfoPanel owner, Object context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Runs when the restart confirmation closes, and does nothing unless the user confirmed.
     */
    @Override
    protected final int handle(Object event) {
        ConfirmDialog dialog = (ConfirmDialog) event;
        if (dialog.isConfirmed()) {
            // The restart command is written through serverCommands; the notice is shown
            // after it.
            owner.serverTasks.restartPacket.sendRestart();
            owner.serverCommands.write(owner.serverTasks.restartPacket);
            owner.session.showMessage(owner.rb.getString("information"),
                    owner.rb
                            .getString("server_is_restarting_please_close_the_browser"));
        }
        return 0;
    }


    private ServerInfoPanel owner;
}
