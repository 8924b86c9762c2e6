/*
 * Logs the name of the finished POS/Access upload and then clears the session's upload task
 * reference.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class PosUploadCompletedTask extends BackgroundTask
{
  private FilterRulesPanel owner;


  PosUploadCompletedTask(FilterRulesPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute()
  {
    System.out.println("POS/Access Upload complited: " + owner.session.uploadTask.getName());
    // Cleared only after logging, since the log line reads the task's name; if the reference is
    // already null, the log line throws first.
    owner.session.uploadTask = null;
    return 0;
  }
}
