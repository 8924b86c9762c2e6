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
            // Stop is executed through serverCommands before start is set and executed. The notice
            // is shown only after both steps.
            owner.serverTasks.server.stop();
            owner.serverCommands.execute(owner.serverTasks.server);
            owner.serverTasks.server.start();
            owner.serverCommands.execute(owner.serverTasks.server);
            owner.session.showMessage(owner.rb.getString("information"),
                    owner.rb
                            .getString("server_is_restarting_please_close_the_browser"));
        }
        return 0;
    }


    private ServerInfoPanel owner;
}
