/*
 * On each event, runs one PrivacyMaskPanel action chosen by the panel's current actionMode. The
 * modes match the switch cases: 0, 1, 2 and 3.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class ModeDispatchTask extends BackgroundTask {
    private PrivacyMaskPanel owner;

    ModeDispatchTask(PrivacyMaskPanel owner, Object confirm) {
        super(confirm);

        // assign from outer
        this.owner = owner;
    }

    @Override
    protected final int onEvent(Object trigger, Object value) {
        // Any actionMode outside 0–3 matches no case, so no panel method runs, and 0 is still
        // returned.
        switch (owner.actionMode) {
            case 0:
                owner.showMaskLocation();
                break;
            case 1:
                owner.editMaskLabel();
                break;
            case 2:
                owner.updateMask();
                break;
            case 3:
                owner.clearMask();
                break;
        }
        return 0;
    }
}
