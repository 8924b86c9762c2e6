package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.MessageDialog;

/**
 * Callback that goes ahead only when the record status is 1. Any other status shows the hdd_busy
 * warning and sends nothing.
 */
final class DiskReportTask extends Command {
    private LogTablePanel owner;
    DiskReportTask(LogTablePanel owner, Object target) {super(target); this.owner = owner; }
    @Override
    protected final int handle(Object arg1, Object arg2) {
        byte state = owner.deviceState.getRecordStatus();
        switch (state) {
            case 1:
                // Queues owner.reportCommand under diskReportPath. It then tags the reused command packet
                // with owner.selectedDisk and writes it to the connection.
                owner.scheduler.addRequest(owner.reportCommand, owner.deviceState.diskReportPath, 9999999, null, null);
                owner.mainControl.commandPacket.sendCode83On((byte) owner.selectedDisk);
                owner.connection.write(owner.mainControl.commandPacket);
                break;
            default:
                MessageDialog dlg = new MessageDialog(owner.session, owner.strings.getString("warning"), owner.strings.getString("hdd_busy") + ". " + owner.strings.getString("please_try_again_later"), null);
                owner.session.dialogs.show(dlg);
                break;
        }
        // Returns 0 on both paths.
        return 0;
    }
}
