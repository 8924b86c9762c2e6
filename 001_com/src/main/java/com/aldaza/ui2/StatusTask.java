package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.data.DeviceState;

/**
 * Runs when the device reports the end of a test (or stopTest set the status to -99): the test no
 * longer runs, its status is kept and shown in the result pane, and Start shows its own caption again.
 */
final class StatusTask extends Command {

    StatusTask(TestPageView owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object sender, Object arg) {
        owner.testing = false;
        owner.resultStatus = owner.config.irisState.value;
        // the device's status of the test ('G' [5D type status]) in the words of its type's list
        String[][] messages = { DeviceState.NETWORK_STATUS_MESSAGES, DeviceState.EMAIL_STATUS_MESSAGES, DeviceState.TIME_STATUS_MESSAGES,
                DeviceState.DIALBACK_STATUS_MESSAGES, DeviceState.GSM_STATUS_MESSAGES, DeviceState.THREEG_STATUS_MESSAGES,
                DeviceState.USB_STATUS_MESSAGES, DeviceState.NOTIFY_STATUS_MESSAGES };
        if (owner.hasValidType() && owner.resultStatus >= 0 && owner.resultStatus < messages[owner.selectedType].length)
            owner.output += owner.bundle.getString(messages[owner.selectedType][owner.resultStatus]);
        owner.resultPane.setText(owner.output);
        owner.startButton.setText(owner.bundle.getString("start"));
        return 0;
    }

    private TestPageView owner;
}
