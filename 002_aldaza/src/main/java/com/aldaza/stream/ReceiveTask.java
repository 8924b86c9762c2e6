/*
 * Background task whose onFrameReady casts the item to a Job, runs one CommandQueue process pass,
 * marks that Job rescheduled and returns 0.
 */
package com.aldaza.stream;

import com.aldaza.task.BackgroundTask;
import com.aldaza.task.Job;

final class ReceiveTask extends BackgroundTask {
    private CommandQueue session;

    ReceiveTask(CommandQueue commandQueue, Object rootWindow) {
        super(rootWindow);
        session = commandQueue;
    }

    @Override
    protected final int onFrameReady(Object userArg, Object item) {
        final Job job = (Job) item;
        session.process();
        job.rescheduled = true;
        return 0;
    }
}
