/*
 * On each event, if the NetworkSettingPanel is not already processing, starts processing and marks
 * the StatusRecord passed as component enabled. Otherwise it changes nothing and still returns 0.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class FlagToggleTask extends BackgroundTask {
    private NetworkSettingPanel owner;

    FlagToggleTask(NetworkSettingPanel owner, Object confirm, String name) {
        super(confirm, name);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onEvent(Object by, Object component) {
        StatusRecord status = (StatusRecord) component;

        if (!owner.isProcessing()) {
            owner.beginProcessing();
            status.enabled = true;
        }

        return 0;
    }
}
