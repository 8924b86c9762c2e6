/*
 * Forwards each key release, together with the owning PasswordDialog2, to the static
 * passwordKeyPressed; presses and typed keys keep KeyAdapter's empty defaults.
 */
package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SearchKeyListener extends KeyAdapter
{
    private PasswordDialog2 owner;

    SearchKeyListener(PasswordDialog2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void keyReleased(KeyEvent event)
    {
        PasswordDialog2.passwordKeyPressed(this.owner, event);
    }
}
