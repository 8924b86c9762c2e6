/*
 * When run, only prints a hard-disk-ready line to standard output and returns 0, changing no panel
 * or device state.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class HardDiskReadyTask extends Command
{
    private HddCheckHandler owner;

    HardDiskReadyTask(final HddCheckHandler owner, final Object o) {
        super(o);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o, final Object error) {
        System.out.println("Hard disk Ready ");
        return 0;
    }
}
