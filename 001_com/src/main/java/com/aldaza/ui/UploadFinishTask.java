package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Runs when an upload ends. The error block does not return, so the stopped-or-finished branch
 * below always runs afterwards.
 */
final class UploadFinishTask extends Command
{
    private FirmwareUpgradePanel owner;

    UploadFinishTask(FirmwareUpgradePanel owner, Object data)
    {
        super(data);
        this.owner = owner;
    }

    @Override
    protected final int handle()
    {
        int resultCode;
        // Any nonzero result code resets the start button and passes the code to the panel. A zero
        // code skips this block.
        if ((resultCode = this.owner.uploader.getResultCode()) != 0)
        {
            this.owner.startButton.setText(this.owner.strings.getString("start"));
            FirmwareUpgradePanel.access$800(this.owner, resultCode);
            FirmwareUpgradePanel.access$900(this.owner, true);
        }

        if (this.owner.uploadStopped)
        {
            FirmwareUpgradePanel.access$400(this.owner);
        }
        else
        {
            this.owner.statusLabel.setText("<html><font color =  \"#00aa00\">" + this.owner.strings.getString("upload_finished") + "</font></html>");
            this.owner.progressBar.setValue(100);
            this.owner.startButton.setText(this.owner.strings.getString("start"));
            // activeTransfer is cleared only on the finished path, not when the upload was
            // stopped.
            this.owner.server.activeTransfer = null;
            FirmwareUpgradePanel.access$1400(this.owner);
        }

        return 0;
    }
}
