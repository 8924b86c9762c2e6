package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

/**
 * Page 22's routine "shareNetworkReceivedRoutineCallback": each time the camera records arrive,
 * the camera table is drawn again; it stays scheduled.
 */
final class RefreshTask2 extends Command {

    private NetworkModeSettingsPanel owner;

    RefreshTask2(NetworkModeSettingsPanel owner, Object target, String name) {
        super(target, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object scheduler, Object request) {
        NetworkModeSettingsPanel.refreshCameraTable(this.owner);
        ((PendingRequest) request).rescheduled = true;
        return 0;
    }
}
