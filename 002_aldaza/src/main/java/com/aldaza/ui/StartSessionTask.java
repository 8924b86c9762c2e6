/*
 * After confirmation, puts the session configuration into mode 0, enables the live and record
 * settings, dispatches the configuration and then queues SessionStartedTask.
 */
package com.aldaza.ui;

import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.task.BackgroundTask;

final class StartSessionTask extends BackgroundTask
{
  final SessionWindow owner;


  StartSessionTask(SessionWindow owner, Object data)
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
      owner.app.sessionState.config.setMode((byte)0);

      // Both flags are set before the dispatch below, so the dispatched state already has them
      // enabled.
      owner.app.serverState.liveSettings.enabled = true;
      owner.app.serverState.recordSettings.enabled = true;

      owner.app.dispatcher.dispatch(owner.app.sessionState.config);

      // SessionStartedTask is queued only after the dispatch and is given this task and the app.
      owner.app.backgroundRunner.run(
        new SessionStartedTask(this, owner.app), null, 0, null, null);
    }
    return 0;
  }
}
