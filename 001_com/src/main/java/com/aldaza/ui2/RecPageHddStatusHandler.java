package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class RecPageHddStatusHandler extends Command {

    private RecordingSettingsPanel owner;

    RecPageHddStatusHandler(RecordingSettingsPanel panel, Object dataFlow, String source) {
        super(dataFlow, source);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object context, Object result) {
        // Only state 1 enables the maintenance button; every other value, including unknown ones,
        // disables it and shows the not-ready text.
        switch (owner.deviceState.getRecordStatus()) {
        case 1: {
            System.out.println("Hdd ready for rebuild rec log");
            owner.maintenanceStatusLabel.setText(owner.resourceBundle.getString("ready"));
            owner.startMaintenanceButton.setEnabled(true);
            break;
        }
        default: {
            owner.startMaintenanceButton.setEnabled(false);
            owner.maintenanceStatusLabel.setText(owner.resourceBundle.getString("rebuild_recording_log_not_ready"));
            break;
        }
        }
        return 0;
    }
}
