package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class VersionInfoCallback extends Command
{
    /**
     * Completes every reply with 0 and does nothing else. The panel argument is not kept.
     */
    VersionInfoCallback(final ServerInfoPanel serverInfoPanel, final Object o) {
        super(o);
    }

    @Override
    protected final int handle(final Object o) {
        return 0;
    }
}
