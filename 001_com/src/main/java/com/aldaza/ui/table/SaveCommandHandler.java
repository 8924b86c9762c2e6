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
        // Sends request 12 through the owner's context and always returns 0.
        owner.panel.owner.context.requests.send(12);
        return 0;
    }




}
