/*
 * Calls the static PasswordDialog2.cancelPerformed with the stored owner and the event, so that
 * handler receives the dialog as an explicit argument.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaches cancelPerformed, a different PasswordDialog2 handler from SearchActionListener1.
 */
final class SearchActionListener2 implements ActionListener
{
    private PasswordDialog2 owner;

    SearchActionListener2(PasswordDialog2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        PasswordDialog2.cancelPerformed(this.owner, event);
    }
}
