package com.aldaza.ui2;

import java.util.TimerTask;

/**
 * Timer task that calls load() on the VideoPushView on each run.
 */
public final class StatusPollTask extends TimerTask {
    private VideoPushView poller;

    public StatusPollTask(VideoPushView view) {
        super();
        this.poller = view;
    }

    @Override
    public final void run() {
        this.poller.load();
    }
}
