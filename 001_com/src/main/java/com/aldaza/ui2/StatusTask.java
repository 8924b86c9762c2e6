package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Runs when the device reports the end of a test (or stopTest set the status to -99): the test no
 * longer runs, its status is kept and Start shows its own caption again.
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
        owner.resultPane.setText(owner.output);
        owner.startButton.setText(owner.bundle.getString("start"));
        return 0;
    }

    private TestPageView owner;
}
