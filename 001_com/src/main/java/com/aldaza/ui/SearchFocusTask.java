/*
 * run requests keyboard focus for the owning PasswordDialog2's passwordField and does nothing
 * else.
 */
package com.aldaza.ui;

final class SearchFocusTask implements Runnable
{
    private PasswordDialog2 owner;

    SearchFocusTask(PasswordDialog2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.passwordField.requestFocus();
        return;
    }
}
