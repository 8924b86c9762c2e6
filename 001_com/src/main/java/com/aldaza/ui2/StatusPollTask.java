package com.aldaza.ui2;

import java.util.TimerTask;

/**
 * Timer task that has the VideoPushView's load() run on the Swing event thread on each run.
 */
public final class StatusPollTask extends TimerTask {
    private VideoPushView poller;

    public StatusPollTask(VideoPushView view) {
        super();
        this.poller = view;
    }

    @Override
    public final void run() {
        // the page's widgets belong to the Swing event thread
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                poller.load();
            }
        });
    }
}
