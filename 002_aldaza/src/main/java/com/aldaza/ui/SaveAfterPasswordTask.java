/*
 * Casts the result to PasswordDialog and calls ServerInfoPanel.save only if the dialog was
 * confirmed; otherwise nothing is saved.
 */
package com.aldaza.ui;

import com.aldaza.dialog.PasswordDialog;
import com.aldaza.task.BackgroundTask;

/**
 * Saves once the password dialog is confirmed.
 */
final class SaveAfterPasswordTask extends BackgroundTask
{
  private ServerInfoPanel owner;


  SaveAfterPasswordTask(ServerInfoPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object result)
  {
    // A result of another type makes this cast throw, so save is never reached.
    PasswordDialog dlg = (PasswordDialog)result;
    if (dlg.isConfirmed())
    {
      owner.save();
    }
    return 0;
  }
}
