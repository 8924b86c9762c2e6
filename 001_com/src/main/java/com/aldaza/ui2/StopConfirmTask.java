package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * Answer of the test page's stop question: only a confirmed dialog stops the running test.
 */
final class StopConfirmTask extends Command {

    StopConfirmTask(TestPageView owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        ConfirmDialog dialog = (ConfirmDialog) event;
        if (dialog.isConfirmed()) {
            TestPageView.stopTest(owner);
        }
        return 0;
    }

    private TestPageView owner;
}
