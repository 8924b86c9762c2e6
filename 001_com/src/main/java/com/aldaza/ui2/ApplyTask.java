package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

/**
 * Page 22's routine "shareNetworkRoutineCallback": asks the device for every camera's record
 * ('R' [98 18 FF], the camera records that fill settingBlocks and decide the network mode) and
 * runs again after its delay.
 */
final class ApplyTask extends Command {

    private NetworkModeSettingsPanel owner;

    ApplyTask(NetworkModeSettingsPanel owner, Object target, String name) {
        super(target, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object scheduler, Object request) {
        this.owner.logger.commandPacket.sendCode104((byte) 0xff, (byte) 24);
        this.owner.display.write(this.owner.logger.commandPacket);
        ((PendingRequest) request).rescheduled = true;
        return 0;
    }
}
