package com.aldaza.core;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class ReadCallback extends Command {
    private SocketConnection owner;
    ReadCallback(SocketConnection owner, Object host) {
        super(host);
        this.owner=owner;
    }

    /**
     * Steps the owning connection and marks the request rescheduled; payload must be a
     * PendingRequest.
     */
    @Override
    protected final int handle(Object command, Object payload) {
        PendingRequest pr=(PendingRequest)payload;
        owner.step();
        pr.rescheduled=true;
        return 0;
    }
}
