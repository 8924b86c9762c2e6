/*
 * Asks the manager's disk service to refresh, passing the manager's overall status callback, and
 * returns 0 without waiting for any outcome.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class RefreshDiskTask extends BackgroundTask
{
  private DiskFormatPanel owner;


  RefreshDiskTask(DiskFormatPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute()
  {
    owner.manager.hddService.refresh(owner.manager.overAllStatusCallback);
    return 0;
  }
}
