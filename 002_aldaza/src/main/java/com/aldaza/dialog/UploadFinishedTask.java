package com.aldaza.dialog;

import com.aldaza.codec.Command;

/**
 * Runs when an upload ends. The error block does not return, so the stopped branch below still
 * runs afterwards; the finished branch runs only for a zero result code.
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
            this.owner.setIdle(true);
            this.owner.server.activeTransfer = null;
        }

        if (this.owner.stopRequested)
        {
            this.owner.onUploadCancelled();
        }
        else if (resultCode == 0)
        {
            this.owner.statusLabel.setText("<html><font color =  \"#00aa00\">" + this.owner.bundle.getString("upload_finished") + "</font></html>");
            this.owner.progressBar.setValue(100);
            this.owner.startButton.setText(this.owner.bundle.getString("start"));
            // activeTransfer is cleared on the finished and error paths; a stop clears it in
            // onUploadCancelled.
            this.owner.server.activeTransfer = null;
            this.owner.startStatusPolling();
        }

        return 0;
    }
}
