package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.ConfirmDialog;

/**
 * Answer of the test page's question about pending changes: a confirmed dialog applies every
 * change, then starts the test as a Start click without changes does.
 */
final class ApplyConfirmTask extends Command {

    ApplyConfirmTask(TestPageView owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        ConfirmDialog dialog = (ConfirmDialog) event;
        if (dialog.isConfirmed()) {
            owner.startButton.setText("stop");
            owner.session.getMainControl().applySettings(null);
            if (owner.hasValidType()) {
                owner.startTest();
            }
        }
        return 0;
    }

    private TestPageView owner;
}
