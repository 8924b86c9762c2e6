package com.aldaza.dialog;

import com.aldaza.task.BackgroundTask;

/**
 * Shows the result of a password change
 */
final class ChangePasswordTask extends BackgroundTask {

    private AccountContext owner;

    /**
     * Constructor for the password change result task
     */
    ChangePasswordTask(AccountContext owner, Object payload) {
        super(payload);
        this.owner = owner;
    }

    /**
     * Handles the reply to the password change
     */
    @Override
    protected final int onReply(Object key, Object param) {
        String messageText = null;

        // The outcome is read from the shared device state, not from the reply parameter. The
        // login update is sent only after a successful change.
        if (owner.dialog.deviceState.passwordResult.success) {
            messageText = owner.dialog.strings.getString("change_password_successed");

            owner.dialog.mainControl.commands.prepareLoginUpdate();
            owner.dialog.commandQueue.send(owner.dialog.mainControl.commands);
        } else {
            messageText = owner.dialog.strings.getString("change_password_fail");
        }

        // Show the result to the user
        NoticePanel failNotice = new NoticePanel(owner.dialog.appContext, owner.dialog.strings.getString("warning"), messageText, null);
        // Both outcomes use the "warning" title.
        owner.dialog.appContext.dialogManager.show(failNotice);

        // Return success code
        return 0;
    }
}
