package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless. Any logic for this action sits in PasswordChangeDialog, reached through cancelButtonActionPerformed.
 */
final class EditorActionListener1 implements ActionListener
{
    private PasswordChangeDialog owner;

    EditorActionListener1(PasswordChangeDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.cancelButtonActionPerformed(event);
    }
}
