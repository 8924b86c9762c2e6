package com.aldaza.core;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class ConnectionResetCommand extends Command {
    private SocketConnection owner;
    ConnectionResetCommand(SocketConnection owner, Object host) {
        super(host);
        this.owner=owner;
    }

    /**
     * Resets the owning connection and marks the request rescheduled; payload must be a
     * PendingRequest.
     */
    @Override
    protected final int handle(Object command, Object payload) {
        PendingRequest pr=(PendingRequest)payload;
        owner.reset();
        pr.rescheduled=true;
        return 0;
    }
}
