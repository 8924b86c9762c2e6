/*
 * When the restart confirmation is accepted, stops the panel's background task runner, hands it to
 * the settings and shows a restart notice.
 */
package com.aldaza.ui;

import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.task.BackgroundTask;

/**
 * Shows a notice once the server restart is confirmed.
 */
final class ServerRestartNoticeTask extends BackgroundTask
{
  private ServerInfoPanel owner;


  ServerRestartNoticeTask(ServerInfoPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object result)
  {
    ConfirmDialog dlg = (ConfirmDialog)result;
    if (dlg.isConfirmed())
    {
      // The runner is stopped before it is attached to the settings, and the message is shown only
      // after both steps.
      owner.backgroundTasks.taskRunner.stop();
      owner.settings.attach(owner.backgroundTasks.taskRunner);
      owner.mainWindow.showMessage(
        owner.bundle.getString("information"),
        owner.bundle.getString("server_is_restarting_please_close_the_browser"));
    }
    return 0;
  }
}
