package com.aldaza.ui;

import com.aldaza.dialog.PasswordDialog2;
import com.aldaza.task.BackgroundTask;

/**
 * Turns the server's power setting on when the password dialog is confirmed and off in every other
 * case.
 */
final class ToggleOnResultTask extends BackgroundTask
{
  private ServerInfoPanel owner;


  ToggleOnResultTask(ServerInfoPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object result)
  {
    PasswordDialog2 dlg = (PasswordDialog2)result;
    if (dlg.isConfirmed())
    {
      // The status bar is refreshed in both branches, so it always shows the value just set.
      owner.serverInfo.powerSettings.setEnabled(true);
      // Apply the changes to status bar
      owner.mainWindow.statusBar.refresh();
    }
    else
    {
      owner.serverInfo.powerSettings.setEnabled(false);
      // Apply the changes to status bar
      owner.mainWindow.statusBar.refresh();
    }
    return 0;
  }
}
