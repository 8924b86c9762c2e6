/*
 * Resets the progress value to 0 through the checker's own owner field and returns 0, doing
 * nothing else.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class ClearSelectionTask extends BackgroundTask
{
  private FormatHddStatusChecker owner;


  ClearSelectionTask(FormatHddStatusChecker owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute()
  {
    owner.owner.setProgressValue(0);
    return 0;
  }
}
