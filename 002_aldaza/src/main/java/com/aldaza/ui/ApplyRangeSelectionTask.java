/*
 * After the range dialog closes, clears part of a DailyPanel's recording data according to its
 * action mode and then reloads the panel's recordings. When the dialog was not confirmed, nothing
 * is cleared or reloaded; execute returns 0 either way.
 */
package com.aldaza.ui;

import com.aldaza.dialog.RangeDialog;
import com.aldaza.task.BackgroundTask;

final class ApplyRangeSelectionTask extends BackgroundTask
{
  private DailyPanel owner;


  ApplyRangeSelectionTask(DailyPanel owner, Object data)
  {
    super(data);
    this.owner = owner;
  }


  @Override
  protected final int execute(Object result)
  {
    RangeDialog dlg = (RangeDialog)result;
    if (dlg.isConfirmed())
    {
      // A mode other than 0, 1 or 2 matches no case, so nothing is cleared, but the recordings are
      // still reloaded below.
      switch (owner.viewState.actionMode.value)
      {
        // Clear All
        case 0:
          owner.recordingData.dayRecords.clearAll();
          break;

        // Clear current row
        case 1:
        {
          int day = owner.viewState.dayIndex.value;
          java.util.List dayPlan = owner.recordingData.dayRecords.getDayRecords(day);
          int itemCount = dayPlan.size();
          int rowStart = 0;
          int rowCount = 0;
          com.aldaza.settings.Slot item = null;

          // rowIndex must be a valid index into this day's slot list, or List.get throws.
          item = (com.aldaza.settings.Slot)dayPlan.get(owner.viewState.rowIndex.value);
          // Each day spans 144 positions and end is inclusive: day 2 with start 5 and end 9 clears
          // 5 positions from 2 * 144 + 5 = 293.
          rowStart = day * 144 + item.start;
          rowCount = item.end - item.start + 1;
          owner.recordingData.dayRecords.clearRange(rowStart, rowCount);
        }
        break;

        // Clear whole day
        case 2:
        {
          int day = owner.viewState.dayIndex.value;
          java.util.List dayPlan = owner.recordingData.dayRecords.getDayRecords(day);
          int itemCount = dayPlan.size();
          int rowStart = 0;
          int rowCount = 0;
          com.aldaza.settings.Slot item = null;

          // Clears each slot of the day in turn, so a day with no slots clears nothing.
          for (int i = 0; i < itemCount; i ++)
          {
            item = (com.aldaza.settings.Slot)dayPlan.get(i);
            rowStart = day * 144 + item.start;
            rowCount = item.end - item.start + 1;
            owner.recordingData.dayRecords.clearRange(rowStart, rowCount);
          }
        }
        break;
      }

      owner.reloadRecordings();
    }
    return 0;
  }
}
