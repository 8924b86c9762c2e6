package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Apply listener of the test page: while a test runs, Apply is refused (the page tells the user
 * that the test is processing).
 */
final class EnableCheckTask extends Command {

    EnableCheckTask(TestPageView owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object sender, Object holder) {
        if (TestPageView.isTestRunning(owner)) {
            ((FlagHolder) holder).flag = true;
        }
        return 0;
    }

    private TestPageView owner;
}
