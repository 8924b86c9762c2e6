/*
 * Loads disk sectors one by one and refreshes the view after each load, so the display updates as
 * each sector arrives.
 */
package com.aldaza.ui;

import com.aldaza.task.BackgroundTask;

final class LoadAllSectorsTask extends BackgroundTask
{
  private DiskFormatPanel owner;


  LoadAllSectorsTask(DiskFormatPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object source, Object value)
  {
    int sectorCount = owner.manager.serverState.diskInfo.count;
    if (sectorCount >= 1)
    {
      // Starts at 1, so a count of 3 loads sectors 1 and 2 only; the byte cast keeps the low 8
      // bits, turning 200 into -56.
      for (int i = 1; i < sectorCount; i++)
      {
        owner.manager.hddService.disk.loadSector((byte)i);
        owner.manager.viewManager.refreshView(owner.manager.hddService.disk);
      }
    }
    return 0;
  }
}
