package com.aldaza.ui.table;

import com.aldaza.data.ByteArrayState;
import com.aldaza.data.NameArrayRecord;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.Record;
import com.aldaza.codec.AppContext;
import com.aldaza.ui3.SelectableOptions;

import java.util.ResourceBundle;

/**
 * Switch table with one row per switch. Each column returns a whole DeviceSettings record, which
 * renderers index by row.
 */
public final class CameraTableModel2 extends BaseCameraTableModel
{
  private static final String[] columnNames = { "name", "type", "state", "camera_build_in" };
  private static final byte[] columnTypes = { 0, 1, 2, 3 };
  private DeviceSettings status;
  private ResourceBundle bundle;
  private SelectableOptions columnModel;

  public CameraTableModel2(AppContext context)
  {
    super(context);

    this.device.getDeviceState();
    this.status = null;
    this.columnModel = new SelectableOptions();
    this.bundle = loadBundle();
    this.status = this.device.getDeviceSettings();

    // The built-in column shows only when cameraCount has 131102. Column count counts only the
    // selected options.
    this.columnModel.setOptionsWithValues(columnNames, columnTypes);

    if (this.status.cameraCount.isChannelSet(131102)) {
	    this.columnModel.setSelected(3, true);
	  }
	  else {
	    this.columnModel.setSelected(3, false);
	  }
  }

  public final int getRowCount() {
    return this.status.cameraCount.getSwitchCount();
  }

  public final int getColumnCount() {
    return this.columnModel.countSelected();
  }

  /**
   * Uses the raw column index, which works only because the optional column is last. Any index
   * outside 0..3 returns null.
   */
  public final Object getValueAt(int row, int col) {
    Record base = null;

    switch (col) {
    case 0:
      base = this.status.switchNames;
      break;
    case 1:
      base = this.status.switchTypes;
      break;
    case 2:
      base = this.status.switchNcno;
      break;
    case 3:
      base = this.status.switchOnBroadOrExt;
    }

    return base;
  }

  /**
   * The type comes from columnModel. Type 0 uses NameArrayRecord; types 1 to 3 share ByteArrayState.
   */
  public final Class getColumnClass(int col) {
    byte columnType = this.columnModel.getValue(col);
    Class c = null;

    switch (columnType) {
    case 0:
      c = NameArrayRecord.class;
      break;
    case 1:
      c = ByteArrayState.class;
      break;
    case 2:
      c = ByteArrayState.class;
      break;
    case 3:
      c = ByteArrayState.class;
    }

    return c;
  }

  public final boolean isCellEditable(int row, int column)
  {
    return true;
  }

  public final String getColumnName(int column)
  {
    // A label missing from the bundle throws MissingResourceException.
    return this.bundle.getString(this.columnModel.getLabel(column));
  }
}
