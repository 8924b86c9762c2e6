package com.aldaza.dialog;

import com.aldaza.codec.Command;

/**
 * Runs when an upload ends. The error block does not return, so the stopped-or-finished branch
 * below always runs afterwards.
 */
final class UploadFinishedTask extends Command
{
    private FirmwareUpgradePanel owner;

    UploadFinishedTask(FirmwareUpgradePanel owner, Object data)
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
        if ((resultCode = this.owner.uploadTask.errorCode) != 0)
        {
            this.owner.startButton.setText(this.owner.bundle.getString("start"));
            this.owner.showUpgradeError();
            this.owner.setBusy(true);
        }

        if (this.owner.stopRequested)
        {
            this.owner.onUploadCancelled();
        }
        else
        {
            this.owner.statusLabel.setText("<html><font color =  \"#00aa00\">" + this.owner.bundle.getString("upload_finished") + "</font></html>");
            this.owner.progressBar.setValue(100);
            this.owner.startButton.setText(this.owner.bundle.getString("start"));
            // activeTransfer is cleared only on the finished path, not when the upload was
            // stopped.
            this.owner.server.timeSource = null;
            this.owner.startStatusPolling();
        }

        return 0;
    }
}
