package com.aldaza.login;

import com.aldaza.task.BackgroundTask;

/**
 * Task whose two-argument compare callback always returns zero.
 */
final class ZeroComparator extends BackgroundTask {

    ZeroComparator(LoginPanel lp, Object object) {
        super(object);
    }

    @Override
    protected final int compare(Object o1, Object o2) {
        return 0;
    }
}
