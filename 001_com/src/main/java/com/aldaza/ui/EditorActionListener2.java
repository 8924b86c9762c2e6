package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Keeps no state. Reaches okButtonActionPerformed, a different PasswordChangeDialog handler from
 * EditorActionListener1.
 */
final class EditorActionListener2 implements ActionListener
{
    private PasswordChangeDialog owner;

    EditorActionListener2(PasswordChangeDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.okButtonActionPerformed(event);
    }
}
