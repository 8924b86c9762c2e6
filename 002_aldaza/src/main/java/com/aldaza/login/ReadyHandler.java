package com.aldaza.login;

import com.aldaza.dialog.ConnectionSettingsPage;
import com.aldaza.task.BackgroundTask;

import java.awt.EventQueue;

/**
 * Callback that schedules a LoginRunnable on the event dispatch thread
 * once the given ConnectionSettingsPage reports that it is ready.
 */
final class ReadyHandler extends BackgroundTask {
    final LoginPanel owner;

    ReadyHandler(LoginPanel lp, Object object) {
        super(object);
        owner = lp;
    }

    @Override
    protected final int process(Object item) {
        ConnectionSettingsPage csp = (ConnectionSettingsPage) item;
        if (csp.isReady()) {
            EventQueue.invokeLater(new LoginRunnable(this));
        }
        return 0;
    }
}
