/*
 * Table model for zoom settings, with one row per zoom level and up to three columns chosen
 * through an OptionSelection. The OptionSelection maps each visible column to a type code. Type 0
 * shows the zoom level number as text. Types 1 and 2 wrap the ascending or descending
 * ClockSettings in a ValueHolder, and only those cells are editable.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.DeviceState;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

public final class DisplaySettingsTableModel extends BaseTableModel
{
  /**
   * Labels and type codes are paired by index: Zoom level is 0, Ascending 1, Descending 2.
   */
  private static final String[] columnNames = { "Zoom level", "Ascending", "Descending" };
  private static final byte[] columnTypes = { 0, 1, 2 };
  private DeviceState settings;
  private OptionSelection columnModel = new OptionSelection();

  public DisplaySettingsTableModel(AppContext context) {
    super(context);

    this.settings = this.device.getState();
    getResourceBundle();
    this.device.getSettings();
    this.columnModel.setOptions(columnNames, columnTypes);
  }

  public final int getRowCount() {
    return this.settings.zoomLevelCount.data;
  }

  public final int getColumnCount() {
    return this.columnModel.countSelected();
  }

  public final Object getValueAt(int row, int col) {
    Object value = null;

    // Switches on the column type, as class and editability do.
    switch (this.columnModel.getValue(col)) {
    case 0:
      value = "" + this.settings.zoomLevels.data[row];
      break;
    case 1:
      // A new ValueHolder is built on every call, each wrapping the device and the current
      // ascending or descending settings object.
      ValueHolder asend = new ValueHolder();

      asend.device = this.device;
      asend.value = this.settings.ascending;
      value = asend;
      break;
    case 2:
      ValueHolder desend = new ValueHolder();

      desend.device = this.device;
      desend.value = this.settings.descending;
      value = desend;
    }

    return value;
  }

  /**
   * Returning ValueHolder for types 1 and 2 lets the JTable pick the renderer and editor
   * registered for that class.
   */
  public final Class getColumnClass(int col) {
    byte columnType = this.columnModel.getValue(col);
    Class c = null;

    switch (columnType) {
    case 1:
    case 2:
      c = ValueHolder.class;
      break;
    default:
      c = String.class;
    }

    return c;
  }

  public final boolean isCellEditable(int row, int column)
  {
    int columnType = this.columnModel.getValue(column);

    return (columnType == 1) || (columnType == 2);
  }

  public final String getColumnName(int column)
  {
    return this.columnModel.getLabel(column);
  }
}
