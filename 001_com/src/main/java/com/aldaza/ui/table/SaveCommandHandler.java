package com.aldaza.ui.table;

import com.aldaza.codec.Command;

final class SaveCommandHandler extends Command {

    private HddToggleHandler owner;



    SaveCommandHandler(final HddToggleHandler target, final Object param){
        super(param);
        owner = target;
    }





    @Override
    protected final int handle(final Object param){
        // Reads every setting again and reopens page 12 (hard disks); always returns 0.
        owner.panel.owner.context.dialogs.resetAndRequest(12);
        return 0;
    }




}
