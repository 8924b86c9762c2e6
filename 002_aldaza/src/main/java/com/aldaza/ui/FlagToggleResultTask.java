/*
 * On completion, if the NetworkSettingPanel is not already processing, starts processing and sets
 * vetoed on the VetoFlag passed as trigger. If the panel is already processing, the flag is left
 * unchanged.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class FlagToggleResultTask extends BackgroundTask {
    private NetworkSettingPanel owner;

    FlagToggleResultTask(NetworkSettingPanel owner, Object confirm, String name) {
        super(confirm, name);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onComplete(Object by) {
        VetoFlag flag = (VetoFlag) by;

        if (!owner.isProcessing()) {
            owner.beginProcessing();
            flag.vetoed = true;
        }

        return 0;
    }
}
