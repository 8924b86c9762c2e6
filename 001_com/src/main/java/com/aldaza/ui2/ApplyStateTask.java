/*
 * When run, has the event registry two owners up request HDD status for this handler, then returns
 * 0.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class ApplyStateTask extends Command
{
    private HddCheckHandler owner;

    ApplyStateTask(final HddCheckHandler owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle() {
        this.owner.owner.eventRegistry.requestHddStatus(this.owner);
        return 0;
    }
}
