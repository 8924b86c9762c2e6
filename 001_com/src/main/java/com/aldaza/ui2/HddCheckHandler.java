/*
 * Acts on the device's record status: a ready disk queues two follow-up tasks and sends a reset
 * mode packet, and a busy disk queues an ApplyStateTask.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class HddCheckHandler extends Command {

    final RecordingSettingsPanel owner;

    HddCheckHandler(RecordingSettingsPanel panel, Object param, String source) {
        super(param, source);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object dataFlow, Object arg) {
        // Status 0 only prints a message, and any value other than 0, 1 or 2 does nothing.
        switch (owner.deviceState.getRecordStatus()) {
        case 0: {
            System.out.println("Hard disk not found ");
            break;
        }
        case 1: {
            // Both tasks wait on the rebuild-log status ('G' [39]), which is asked only after both
            // are scheduled.
            owner.taskQueue.addRequest(new HardDiskReadyTask(this, this), owner.deviceConfig.recRebuildLog, 9999999, null, null);
            owner.taskQueue.addRequest(new DiskRefreshTask(this, this), owner.deviceConfig.recRebuildLog, 9999999, null, null);
            // The mode is set to 0 before the packet is written, so the write carries the reset
            // mode.
            owner.eventRegistry.multiPacket.setMode((byte) 0);
            owner.settingsSaver.write(owner.eventRegistry.multiPacket);
            break;
        }
        case 2: {
            System.out.println("Hard disk busy ");
            // Unlike the ready case, this request has a null second argument instead of the
            // rebuild log key.
            owner.taskQueue.addRequest(new ApplyStateTask(this, this), null, 5000, null, null);
            break;
        }
        default: {
            break;
        }
        }
        return 0;
    }
}
