/*
 * Task that, when run, casts its first argument to String and shows it in the status label of the
 * StatusTask's owner.
 */
package com.aldaza.ui2;

import com.aldaza.codec.TaskWithArguments;

final class LabelTextUpdater extends TaskWithArguments {

    private StatusTask owner;

    LabelTextUpdater(StatusTask task, Object value) {
        super(value);
        owner = task;
    }

    @Override
    public final void run() {
        String text;
        text = (String) first;
        owner.owner.statusLabel.setText(text);
    }
}
