/*
 * Casts the run-time result to ResultEvent and makes DailyPanel reload its recordings only when
 * that event reports success.
 */
package com.aldaza.ui;

import com.aldaza.dialog.ResultEvent;
import com.aldaza.task.BackgroundTask;

/**
 * Reloads the recordings after a successful result.
 */
final class ReloadOnSuccessTask extends BackgroundTask
{
  private DailyPanel owner;


  ReloadOnSuccessTask(DailyPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object result)
  {
    // Any other result type makes this cast throw ClassCastException, so nothing is reloaded.
    ResultEvent event = (ResultEvent)result;
    if (event.isSuccess())
    {
      owner.reloadRecordings();
    }
    return 0;
  }
}
