package com.aldaza.ui.table;

import com.aldaza.codec.Command;

final class SaveCommandHandler extends Command {

    private MotionEditor owner;



    SaveCommandHandler(final MotionEditor target, final Object param){
        super(param);
        owner = target;
    }





    @Override
    protected final int handle(final Object param){
        // Sends request 12 through the owner's context and always returns 0.
        owner.panel.parent.context.requests.send(12);
        return 0;
    }




}
