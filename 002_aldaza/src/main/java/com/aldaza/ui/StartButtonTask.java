/*
 * When the ConfirmDialog passed as trigger reports finished, resets the ConnectionTestPanel's
 * start button text to "start" and clears its result table; otherwise nothing changes.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class StartButtonTask extends BackgroundTask {
    private ConnectionTestPanel owner;

    StartButtonTask(ConnectionTestPanel owner, Object confirm) {
        super(confirm);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onComplete(Object trigger) {
        if (((com.aldaza.dialog.ConfirmDialog) trigger).finished) {
            owner.startButton.setText("start");
            owner.clearTable();
        }
        return 0;
    }
}
