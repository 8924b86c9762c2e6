/*
 * Handles the answer to the server restart confirmation. When confirmed, it stops the shared work
 * item and submits it, then starts it and submits it again. It then shows an information message
 * saying the server is restarting. A declined answer does nothing, and the method always returns
 * 0.
 */
package com.aldaza.ui;

final class ServerRestartTask extends com.aldaza.task.BackgroundTask {

    ServerRestartTask(final ServerInfoPanel panel, Object arg) {
        super(arg);
        this.owner = panel;
    }

    @Override
    protected final int onResponse(Object result) {
        final com.aldaza.dialog.ConfirmDialog dialog;

        if ((dialog = (com.aldaza.dialog.ConfirmDialog)result).isConfirmed()) {

            // The same work item goes through settings.submit after stop() and again after
            // start(), so each state change is sent in turn.
            this.owner.backgroundTasks.workItem.stop();
            this.owner.settings.submit(this.owner.backgroundTasks.workItem);
            this.owner.backgroundTasks.workItem.start();
            this.owner.settings.submit(this.owner.backgroundTasks.workItem);

            this.owner.context.showMessage(this.owner.bundle.getString("information"), this.owner.bundle.getString("server_is_restarting_please_close_the_browser"));
        }

        return 0;
    }

    private ServerInfoPanel owner;
}
