/*
 * Casts the closed dialog to CameraScheduleDialog and asks DailyPanel to reload its recordings
 * only if the user confirmed.
 */
package com.aldaza.ui;

import com.aldaza.dialog.CameraScheduleDialog;
import com.aldaza.task.BackgroundTask;

/**
 * Reloads the recordings once the schedule dialog is confirmed.
 */
final class ReloadAfterScheduleOkTask extends BackgroundTask
{
  private DailyPanel owner;


  ReloadAfterScheduleOkTask(DailyPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object result)
  {
    // A result that is not a CameraScheduleDialog makes this cast throw ClassCastException before
    // any reload.
    CameraScheduleDialog dlg = (CameraScheduleDialog)result;
    if (dlg.isConfirmed())
    {
      owner.reloadRecordings();
    }
    return 0;
  }
}
