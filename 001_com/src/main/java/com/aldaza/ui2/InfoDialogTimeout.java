package com.aldaza.ui2;

import com.aldaza.codec.Command;

final class InfoDialogTimeout extends Command {

    InfoDialogTimeout(ModemDriverPanel owner, Object context) {
        super(context);
        this.owner = owner;
    }

    /**
     * Refreshes the owner's info dialog each time it fires. It ignores both arguments and always
     * returns 0.
     */
    @Override
    protected final int handle(Object sender, Object event) {
        owner.infoDialog.cancel();
        return 0;
    }


    private ModemDriverPanel owner;
}
