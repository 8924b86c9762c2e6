/*
 * Result callback for the motion settings dialog: when that dialog reports done, it calls saveData
 * on the panel's pendingValidation view; otherwise nothing changes. It always returns 0.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class ValidationResultHandler extends Command {

    private VideoAnalyticsPanel owner;

    ValidationResultHandler(VideoAnalyticsPanel panel, Object source) {
        super(source);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object result) {
        MotionSettingView view = (MotionSettingView) result;

        if (view.isDone()) {
            this.owner.pendingValidation.saveData();
        }

        return 0;
    }

}
