/*
 * Read-only table of twenty schedule entries taken from armDisarmItems at indexes 20 to 39,
 * formatted as dates and times. Column headers are localized by looking up each column's label key
 * in the context's resource bundle.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

public final class ScheduleTableModel extends BaseTableModel
{
  private final String[] columnNames = { "start_date", "end_date", "start_time", "end_time" };
  private static final byte[] columnTypes = { 0, 1, 2, 3 };
  private OptionSelection columnModel = new OptionSelection();
  private ResourceBundle bundle;
  private DeviceSettings status;

  public ScheduleTableModel(AppContext context) {
    super(context);

    this.status = context.getSettings();
    context.getState();

    this.bundle = context.getResourceBundle();
    this.columnModel.setOptions(this.columnNames, columnTypes);
  }

  public final int getRowCount() {
    // The count is fixed at 20 rows whatever the array length. getValueAt adds 20 to the row, so
    // armDisarmItems must hold at least 40 entries.
    return 20;
  }

  public final int getColumnCount() {
    return this.columnModel.countSelected();
  }

  public final Object getValueAt(int row, int col) {
    int itemIndex = row + 20;

    String cellContent = "";

    // An entry whose state is 1 shows as empty in every column.
    if (this.status.armDisarmItems[itemIndex].state == 1) {
      return cellContent;
    }

    // Switches on the raw column index, which lines up with columnTypes because those codes equal
    // their positions 0 to 3.
    switch (col) {
    case 0:
      // Day, month, then a year built by AppContext.toShort from its high and low bytes. Each part
      // is zero-padded.
      cellContent = String.format("%02d/%02d/%04d", 
        new Object[] { Byte.valueOf(this.status.armDisarmItems[itemIndex].startDay), Byte.valueOf(this.status.armDisarmItems[itemIndex].startMonth), Integer.valueOf(AppContext.toShort(this.status.armDisarmItems[itemIndex].startYearHigh, this.status.armDisarmItems[itemIndex].startYearLow)) });

      break;
    case 1:
      cellContent = String.format("%02d/%02d/%04d", new Object[] { Byte.valueOf(this.status.armDisarmItems[itemIndex].endDay), Byte.valueOf(this.status.armDisarmItems[itemIndex].endMonth), Integer.valueOf(AppContext.toShort(this.status.armDisarmItems[itemIndex].endYearHigh, this.status.armDisarmItems[itemIndex].endYearLow)) });

      break;
    case 2:
      // The start time is shown as hours and minutes, each zero-padded: hour 7, minute 5 gives
      // "07:05".
      cellContent = String.format("%02d:%02d", new Object[] { Byte.valueOf(this.status.armDisarmItems[itemIndex].startHour), Byte.valueOf(this.status.armDisarmItems[itemIndex].startMinute) });

      break;
    case 3:
      cellContent = String.format("%02d:%02d", new Object[] { Byte.valueOf(this.status.armDisarmItems[itemIndex].endHour), Byte.valueOf(this.status.armDisarmItems[itemIndex].endMinute) });
    }

    return cellContent;
  }

  public final String getColumnName(int column)
  {
    // Labels are resource keys such as start_date; a missing key makes getString throw
    // MissingResourceException.
    return this.bundle.getString(this.columnModel.getLabel(column));
  }
}
