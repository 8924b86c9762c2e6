package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Menu listener of the test page: while a test runs, another page may not be opened (the page
 * tells the user that the test is processing).
 */
final class ActiveStateTask extends Command {

    ActiveStateTask(TestPageView owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object flag) {
        if (TestPageView.isTestRunning(owner)) {
            ((IterationFlag) flag).vetoed = true;
        }
        return 0;
    }

    private TestPageView owner;
}
