/*
 * Background task that, while the owning SlidePanel has apnPending set, passes the threeGApn value
 * from its settings to setApnName and marks the opaque job rescheduled; returns 0.
 */
package com.aldaza.listeners;

import com.aldaza.task.BackgroundTask;
import com.aldaza.task.Job;

final class SelectTask extends BackgroundTask {
    private SlidePanel owner;

    SelectTask(SlidePanel owner, Object owner1) {
        super(owner1);
        this.owner = owner;
    }

    @Override
    protected final int apply(Object context, Object opaque) {
        if (this.owner.apnPending) {
            this.owner.setApnName(this.owner.settings.threeGApn.value);
            ((Job) opaque).rescheduled = true;
        }
        return 0;
    }
}
