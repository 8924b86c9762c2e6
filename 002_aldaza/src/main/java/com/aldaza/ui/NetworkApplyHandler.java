/*
 * Runs when a security dialog closes. If the dialog was confirmed, it submits the pending record,
 * then sets up and runs a connect task with the stored user credentials plus the entered password,
 * followed by a disconnect task; if not, it only selects the retry check box.
 */
package com.aldaza.ui;

import com.aldaza.dialog.SecurityInfoDialog;
import com.aldaza.task.BackgroundTask;

final class NetworkApplyHandler extends BackgroundTask {

    private ModeSwitchCallback owner;
    
    NetworkApplyHandler(ModeSwitchCallback owner, Object dialog) {
        super(dialog);
        this.owner = owner;
    }

    @Override
    protected final int execute(Object dialog) {
        SecurityInfoDialog d = (SecurityInfoDialog) dialog;
        if (d.isConfirmed()) {
            String pwd = (String) d.enteredPassword;
            // The record store is fetched from the context once and then kept on the shared owner,
            // so later runs reuse it.
            if (owner.owner.recordStore == null) {
                owner.owner.recordStore = owner.owner.context.getRecordStore();
            }
            owner.owner.recordStore.submit(
                    owner.owner.pendingRecord,
                    owner.owner.settings.telemetryBaudRate,
                    9999999,
                    null, null);
            owner.owner.tasks.connectTask.connect(
                    (byte) 0,
                    owner.owner.context.getCredentials().userName.value,
                    owner.owner.context.getCredentials().password.value,
                    pwd, owner.owner.settings.regList.entries,
                    owner.owner.resourceBundle, owner.owner.targetNode);
            // The connect task is configured before it runs, and the disconnect task is reset
            // before it runs after connect.
            owner.owner.taskRunner.run(owner.owner.tasks.connectTask);
            owner.owner.tasks.disconnectTask.reset();
            owner.owner.taskRunner.run(owner.owner.tasks.disconnectTask);
        } else {
            owner.owner.retryCheck.setSelected(true);
        }
        // Both branches return 0.
        return 0;
    }
}
