package com.aldaza.ui.table;

import com.aldaza.settings.ByteArrayParam;
import com.aldaza.settings.ColumnLabels;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.RecordBase;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

/**
 * Switch table with one row per switch. Each column returns a whole DeviceSettings record, which
 * renderers index by row.
 */
public final class CameraTableModel extends BaseTableModel
{
  private static final String[] columnNames = { "name", "type", "state", "camera_build_in" };
  private static final byte[] columnTypes = { 0, 1, 2, 3 };
  private DeviceSettings status;
  private ResourceBundle bundle;
  private OptionSelection columnModel;

  public CameraTableModel(AppContext context)
  {
    super(context);

    this.device.getState();
    this.status = null;
    this.columnModel = new OptionSelection();
    this.bundle = getResourceBundle();
    this.status = this.device.getSettings();

    // The built-in column shows only when featureSupport has 131102. Column count counts only the
    // selected options.
    this.columnModel.setOptions(columnNames, columnTypes);

    if (this.status.featureSupport.has(131102)) {
	    this.columnModel.setSelected(3, true);
	  }
	  else {
	    this.columnModel.setSelected(3, false);
	  }
  }

  public final int getRowCount() {
    return this.status.featureSupport.getSwitchCount();
  }

  public final int getColumnCount() {
    return this.columnModel.countSelected();
  }

  /**
   * Uses the raw column index, which works only because the optional column is last. Any index
   * outside 0..3 returns null.
   */
  public final Object getValueAt(int row, int col) {
    RecordBase base = null;

    switch (col) {
    case 0:
      base = this.status.switchName;
      break;
    case 1:
      base = this.status.switchType;
      break;
    case 2:
      base = this.status.switchNcno;
      break;
    case 3:
      base = this.status.switchOnBroad;
    }

    return base;
  }

  /**
   * The type comes from columnModel. Type 0 uses ColumnLabels; types 1 to 3 share ByteArrayParam.
   */
  public final Class getColumnClass(int col) {
    byte columnType = this.columnModel.getValue(col);
    Class c = null;

    switch (columnType) {
    case 0:
      c = ColumnLabels.class;
      break;
    case 1:
      c = ByteArrayParam.class;
      break;
    case 2:
      c = ByteArrayParam.class;
      break;
    case 3:
      c = ByteArrayParam.class;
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
