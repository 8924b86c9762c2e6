package com.aldaza.ui2;

import com.aldaza.codec.Command;

/**
 * Closing the test page's "test is processing" notice: the test goes on, nothing else happens.
 */
final class ProcessingNoticeTask extends Command {

    ProcessingNoticeTask(TestPageView owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        return 0;
    }

    private TestPageView owner;
}
