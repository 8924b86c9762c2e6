/*
 * Moves keyboard focus in the owning PasswordChangeDialog: to newPasswordField when
 * settingPassword is true, otherwise to oldPasswordField.
 */
package com.aldaza.ui;

final class EditorFocusTask implements Runnable
{
    private PasswordChangeDialog owner;

    EditorFocusTask(PasswordChangeDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if (this.owner.settingPassword)
        {
            this.owner.newPasswordField.requestFocus();
        }
        else
        {
            this.owner.oldPasswordField.requestFocus();
        }

        return;
    }
}
