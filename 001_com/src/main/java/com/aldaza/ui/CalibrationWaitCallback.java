package com.aldaza.ui;

import com.aldaza.codec.Command;
import com.aldaza.codec.PendingRequest;

final class CalibrationWaitCallback extends Command {
	
    private AdvancedSettingDialog frame;

    CalibrationWaitCallback(AdvancedSettingDialog frame, Object target) {
        super(target);
        this.frame = frame;
    }

    @Override
    protected final int handle(Object scheduler, Object request) {
        byte flag;

        // Keep requesting until the focus value reaches 100
        if ((flag = frame.deviceSettings.varifocalRecalibrate.value) < 100) {
            ((PendingRequest) request).rescheduled = true;
            // Marks the request to run again and asks for a fresh focus value with command 26.
            frame.sendCommand((byte) 26);
        } else {
            // At 100 or above, the request is not rescheduled and the scheduler takes over.
            frame.deviceState.progressIcon.notifyChanged();
        }
        return 0;
    }
}
