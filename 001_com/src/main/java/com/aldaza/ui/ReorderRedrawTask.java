/*
 * handle ignores both arguments, asks the owning BasePanel to requestCameraStatus and always
 * returns 0.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class ReorderRedrawTask extends Command
{
    private BasePanel owner;

    ReorderRedrawTask(BasePanel owner, Object data)
    {
        super(data);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object source, Object data)
    {
        this.owner.requestCameraStatus();
        return 0;
    }
}
