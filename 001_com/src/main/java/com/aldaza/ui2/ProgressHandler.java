/*
 * Sets the host's dialog step to 1 when the given BasePanel is confirmed. When it is not, nothing
 * happens; 0 is returned either way.
 */
package com.aldaza.ui2;

import com.aldaza.codec.Command;
import com.aldaza.ui.BasePanel;

final class ProgressHandler extends Command {

    ProgressHandler(ActionTarget owner, Object context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object event) {
        BasePanel dialog;

        dialog = (BasePanel) event;
        if (dialog.isConfirmed())
            owner.host.dialogs.setStep(1);
        return 0;
    }


    private ActionTarget owner;
}
