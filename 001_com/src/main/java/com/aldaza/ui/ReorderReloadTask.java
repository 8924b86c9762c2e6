/*
 * Calls saveSwapped and then requestCameraStatus on the owning BasePanel, in that order, ignoring
 * both handle arguments and returning 0.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class ReorderReloadTask extends Command
{
    private BasePanel owner;

    ReorderReloadTask(BasePanel owner, Object data)
    {
        super(data);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object source, Object data)
    {
        this.owner.saveSwapped();
        this.owner.requestCameraStatus();
        return 0;
    }
}
