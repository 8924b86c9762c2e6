package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class EmptyTask extends Command
{
    /**
     * Completes every reply with 0 and does nothing else. The panel argument is not kept.
     */
    EmptyTask(final ServerInfoPanel serverInfoPanel, final Object o) {
        super(o);
    }

    @Override
    protected final int handle(final Object o) {
        return 0;
    }
}
