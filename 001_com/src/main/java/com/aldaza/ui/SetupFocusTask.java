/*
 * run focuses usernameField on the object reached through the UsernameWarningHandler's own owner
 * field, two owner links away.
 */
package com.aldaza.ui;

final class SetupFocusTask implements Runnable
{
    private UsernameWarningHandler owner;

    SetupFocusTask(UsernameWarningHandler owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        this.owner.owner.usernameField.requestFocus();
        return;
    }
}
