package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless. Reaches okPerformed, distinct from the key handler and the other action listener.
 */
final class SearchActionListener1 implements ActionListener
{
    private PasswordDialog2 owner;

    SearchActionListener1(PasswordDialog2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        PasswordDialog2.okPerformed(this.owner, event);
    }
}
