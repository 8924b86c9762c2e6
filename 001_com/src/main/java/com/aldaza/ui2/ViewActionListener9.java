package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewActionListener9
    implements ActionListener
{

    private DeleteCallback owner;

    ViewActionListener9(DeleteCallback deletecallback)
    {
        owner = deletecallback;
    }

    /**
     * Forwards each action event unchanged to the owning delete callback and holds no state of its
     * own.
     */
    @Override
    public final void actionPerformed(ActionEvent actionevent)
    {
        DeleteCallback.access$000(owner, actionevent);
    }
}
