/*
 * When run, writes one code-94 packet through the settings saver for each disk index after the
 * first, reusing the registry's single command packet.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class DiskRefreshTask extends Command
{
    private HddCheckHandler owner;

    DiskRefreshTask(final HddCheckHandler owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o, final Object error) {
        final int diskCount;
        if ((diskCount = this.owner.owner.deviceState.diskCount.value) >= 1) {
            // e.g. diskCount 3 sends indices 1 and 2, while a count of 1 sends nothing.
            for (int i = 1; i < diskCount; ++i) {
                this.owner.owner.eventRegistry.commandPacket.sendCode94((byte)i);
                this.owner.owner.settingsSaver.write(this.owner.owner.eventRegistry.commandPacket);
            }
        }
        return 0;
    }
}
