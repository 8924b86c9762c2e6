package com.aldaza.dialog;

import com.aldaza.codec.Command;

/**
 * Runs when the firmware upload was cancelled and resets the panel.
 */
final class UploadCancelledTask extends Command
{
    private FirmwareUpgradePanel owner;

    UploadCancelledTask(FirmwareUpgradePanel owner, Object data)
    {
        super(data);
        this.owner = owner;
    }

    @Override
    protected final int handle()
    {
        this.owner.onUploadCancelled();
        return 0;
    }
}
