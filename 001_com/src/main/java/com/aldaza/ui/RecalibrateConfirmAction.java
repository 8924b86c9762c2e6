package com.aldaza.ui;

import com.aldaza.codec.Command;

final class RecalibrateConfirmAction extends Command {

    private AdvancedSettingDialog frame;

    RecalibrateConfirmAction(AdvancedSettingDialog frame, Object target) {
        super(target);
        this.frame = frame;
    }

    @Override
    protected final int handle(Object ms) {
        ConfirmDialog confirm = (ConfirmDialog) ms;

        // Only a confirmed dialog saves. A declined one changes nothing, and the result is always
        // 0.
        if (confirm.isConfirmed()) {
        	frame.startRecalibration();
        }
        return 0;
    }
}
