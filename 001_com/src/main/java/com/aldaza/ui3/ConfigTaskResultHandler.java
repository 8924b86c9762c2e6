/*
 * Result callback for the intrusion area dialog: when that dialog reports done, it sets the
 * panel's taskDone, so intrusionAreaClicked stops marking areas changed. It always returns 0.
 */
package com.aldaza.ui3;

import com.aldaza.codec.Command;

final class ConfigTaskResultHandler extends Command {

    private VideoAnalyticsPanel owner;

    ConfigTaskResultHandler(VideoAnalyticsPanel panel, Object source) {
        super(source);
        this.owner = panel;
    }

    @Override
    protected final int handle(Object result) {
        IntrusionAreaDialog dialog = (IntrusionAreaDialog) result;

        if (dialog.isDone()) {
            this.owner.taskDone = true;
        }

        return 0;
    }

}
