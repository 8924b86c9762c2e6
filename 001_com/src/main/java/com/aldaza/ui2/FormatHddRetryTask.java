/*
 * Each run checks how far a hard disk format has got, using the disk status and progress values
 * held in the panel's diskState. It updates the status label, the progress bar and the progress
 * dialog together. On completion it sends a command through the panel's command sender. While the
 * format is unfinished it queues, on the panel's task runner, a ResetTask2 built from this task.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class FormatHddRetryTask extends Command
{
    final StorageManagementPanel owner;

    FormatHddRetryTask(final StorageManagementPanel owner, final Object target, final String name) {
        super(target, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o, final Object pending) {
        // The status comes from the disks' state reply. Status 1 completes the format; anything else
        // shows progress and schedules ResetTask2 after 1000 ms.
        switch (this.owner.diskState.diskStatus.value) {
            case 1: {
                this.owner.setActionsEnabled(true);
                this.owner.statusLabel.setText(this.owner.strings.getString("format_hdd_completed") + "...");
                this.owner.progressBar.setValue(100);
                this.owner.progressDialog.setProgress(100);
                StorageManagementPanel.closeProgressPopup(this.owner);
                // The byte goes into the shared multi-packet first, and then the packet is
                // written, so these two calls must stay in this order.
                this.owner.hddController.multiPacket.sendCommand((byte) 0x53);
                this.owner.commandSender.write(this.owner.hddController.multiPacket);
                this.owner.session.showMessage(this.owner.strings.getString("information"), this.owner.strings.getString("finished_format_hdd_restart_server_now"));
                break;
            }
            default: {
                this.owner.statusLabel.setText(this.owner.strings.getString("hard_disk_formating") + "...");
                this.owner.progressBar.setValue(this.owner.diskState.diskProgress.value);
                this.owner.progressDialog.setProgress(this.owner.diskState.diskProgress.value);
                System.out.println("Formating.. " + this.owner.diskState.diskProgress.value);
                this.owner.taskRunner.addRequest(new ResetTask2(this.owner, this), null, 1000, null, null);
                // The pending request is marked rescheduled only while the view is active;
                // otherwise it is left unmarked.
                if (this.owner.viewActive) {
                    ((PendingRequest)pending).rescheduled = true;
                    break;
                }
                break;
            }
        }
        return 0;
    }
}
