package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

final class RestoreConfirmCallback extends Command {

    RestoreConfirmCallback(ServerInfoPanel owner, Object context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Unlike RestartNotifier, a confirm only issues start, with no stop before it.
     */
    @Override
    protected final int handle(Object event) {
        ConfirmDialog dialog = (ConfirmDialog) event;
        if (dialog.isConfirmed()) {
            // Start is executed through serverCommands before the user sees the restart notice.
            owner.serverTasks.restartPacket.sendReset();
            owner.serverCommands.write(owner.serverTasks.restartPacket);
            owner.session.showMessage(owner.rb.getString("information"),
                    owner.rb
                            .getString("server_is_restarting_please_close_the_browser"));
        }
        return 0;
    }


    private ServerInfoPanel owner;
}
