package com.aldaza.ui;

import com.aldaza.codec.Command;

final class RestartConfirmAction extends Command {

    private AdvancedSettingDialog frame;

    RestartConfirmAction(AdvancedSettingDialog frame, Object target) {
        super(target);
        this.frame = frame;
    }

    @Override
    protected final int handle(Object data) {
        ConfirmDialog confirm = (ConfirmDialog) data;

        if (confirm.isConfirmed()) {
            // Saves and hides first. The restart command (30, value 1) goes last.
            frame.saveAllData();
            frame.setVisible(false);
            System.out.println("Send software restart commend to the server");
            frame.sendCommandValue((byte) 30, (byte) 1);
        }
        return 0;
    }
}
