/*
 * Background task that, while the owning SlidePanel has refreshPending set, refreshes it and marks
 * the job passed as opaque as rescheduled; it always returns 0.
 */
package com.aldaza.listeners;

import com.aldaza.task.BackgroundTask;
import com.aldaza.task.Job;

final class ApplyTask extends BackgroundTask {
    private SlidePanel owner;

    ApplyTask(SlidePanel owner, Object owner1) {
        super(owner1);
        this.owner = owner;
    }

    @Override
    protected final int apply(Object context, Object opaque) {
        if (this.owner.refreshPending) {
            this.owner.refresh();
            ((Job) opaque).rescheduled = true;
        }
        return 0;
    }
}
