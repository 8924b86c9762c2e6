/*
 * Reports on a hard disk format from the panel's diskState. Status 1 means the format is done:
 * actions are enabled again, progress 100 and a completion text are shown, the progress popup is
 * closed, command 0x53 is sent through the multi-packet, and a message tells the user to restart
 * the server. Any other status shows the current diskProgress value and queues a ResetTask2 with a
 * 1000 argument.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class FormatHddTask extends Command
{
    final StorageManagementPanel owner;

    FormatHddTask(final StorageManagementPanel owner, final Object target, final String name) {
        super(target, name);
        this.owner = owner;
    }

    @Override
    protected final int handle(final Object o, final Object pending) {
        switch (this.owner.diskState.diskStatus.value) {
            case 1: {
                this.owner.setActionsEnabled(true);
                this.owner.statusLabel.setText(this.owner.strings.getString("format_hdd_completed") + "...");
                this.owner.progressBar.setValue(100);
                this.owner.progressDialog.setProgress(100);
                StorageManagementPanel.closeProgressPopup(this.owner);
                this.owner.hddController.multiPacket.sendCommand((byte) 0x53);
                this.owner.commandSender.write(this.owner.hddController.multiPacket);
                this.owner.session.showMessage(this.owner.strings.getString("information"), this.owner.strings.getString("finished_format_hdd_restart_server_now"));
                break;
            }
            default: {
                this.owner.statusLabel.setText(this.owner.strings.getString("hard_disk_formating") + "...");
                // Bar and dialog take the same diskProgress value, so a reported 40 shows 40 in
                // both.
                this.owner.progressBar.setValue(this.owner.diskState.diskProgress.value);
                this.owner.progressDialog.setProgress(this.owner.diskState.diskProgress.value);
                System.out.println("Formating.. " + this.owner.diskState.diskProgress.value);
                this.owner.taskRunner.addRequest(new ResetTask2(this.owner, this), null, 1000, null, null);
                // The pending request is marked rescheduled only while the view is active.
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
