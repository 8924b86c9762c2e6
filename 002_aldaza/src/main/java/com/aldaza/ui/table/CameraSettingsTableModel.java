package com.aldaza.ui.table;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

/**
 * Table models for displaying information with regard to the properties of the
 * camera(s).
 */
public final class CameraSettingsTableModel extends BaseTableModel {

   // List of columns labels of the table.

   private final String[] columnNames = new String[]{"cam_name", "brightness", "contrast", "saturation", "gain"};
   private DeviceSettings device4;
   private ResourceBundle bundle;

   /**
    * Codes equal their option positions, so the CAM_ constants serve as both.
    */
   private static final byte[] columnCodes
           = {0, 1, 2, 3, 4};

   // Map of channel[i] to table row index.

   private int[] rowMap;

   private OptionSelection columns;

   /***********************************************************
    constructor:
    set the column names
    the names will be displayed in the table header
    ************************************************************/
   public CameraSettingsTableModel(AppContext s) {
      super(s);

      // Constructs the list of columns information to be displayed.

      rowMap = new int[16];
      columns = new OptionSelection();

      // Initialize the default inforamtion for display.

      this.bundle = getResourceBundle();
      device4 = s.getDeviceSettings();
      columns.setOptions(columnNames, columnCodes);
      // The gain column (option 4) shows only when feature 65577 is present.
      columns.setSelected(CAM_GAIN, device4.features.has(65577));
   }

   /**
    * Returns the row index of a specific table record.
    */
   public final int findRow(int slot) {

      // return -1 if table not initialized

      if (rowMap == null) {
         return -1;
      }

      // return row index of specified slot

      for (int i = 0, j = device4.features.getChannelCount(); i < j; i++) {
         // Only the first getChannelCount entries are searched, the part getRowCount fills.
         if (rowMap[i] == slot) {
            return i;
         }
      }

      // return -1 if slot does not exist in table

      return -1;
   }

   /**
    * Get the mapped ROW value.
    */
   public final int mappedRow(int row) {
      // The argument is a channel index, and the result is its table row or -1; the value is
      // current only after getRowCount has run.
      return rowMap[row];
   }

   @Override
   public final int getRowCount() {
      // The map is rebuilt on every call, so the channel count must not exceed 16, the size of
      // rowMap.
      int limit = device4.features.getChannelCount();
      int effectiveRowCount = 0;
      // Installed channels get consecutive rows, e.g. camInstall values 1, 0 and 1 give rows 0, -1
      // and 1.
      for (int i = 0; i < limit; i++) {

         // Only installed cameras get a row.

         rowMap[i] = (device4.camInstall.values[i] <= 0) ? -1 : effectiveRowCount++;
      }
      return effectiveRowCount;
   }

   @Override
   public final String getColumnName(int col) {
      String tableName = columnNames[col];
      return bundle.getString(tableName);
   }

   @Override
   public final int getColumnCount() {
      return columns.countSelected();
   }

   @Override
   public final Object getValueAt(int row, int col) {

      // Get the option's code of a specified column.

      byte columnCode = columns.getValue(col);
      Object value = null;

      // Returns the display value of a specified row/column.

      int slot = -1;
      if (row >= 16) {
         return null;
      }
      // This is a reverse lookup from row to channel, using the map from the last getRowCount
      // call.
      for (int i = 0; i < rowMap.length; i++) {
         if (rowMap[i] == row) {
            slot = i;
            break;
         }
      }
      if (slot <= -1) {

         // Return an empty value.

         return "";
      }
      switch (columnCode) {

         // Camera name.
         case CAM_NAME:
            value = device4.camName.values[slot];
            break;
         // Brightness of the camera.
         case CAM_BRIGHTNESS:
            value = formatValue(device4.brightness.values[slot]);
            break;

         // Contrast of the camera.
         case CAM_CONTRAST:
            value = formatValue(device4.contrast.values[slot]);
            break;

         // Saturation of the camera.
         case CAM_SATURATION:
            value = formatValue(device4.saturation.values[slot]);
            break;

         // Gain of the camera.
         case CAM_GAIN:
            byte rawValue = device4.gain.values[slot];
            String gain_value;
            // A gain below 0 shows blank, 0 shows Auto, and anything else shows the number.
            gain_value = (rawValue < 0) ? "" : (rawValue == 0) ? "Auto" : String.valueOf(rawValue);
            value = gain_value;
            break;
         default:
            value = "--";
            break;
      }

      return value;
   }

   /**
    * Format the value to be displayed on the table. Value of -1 indicates that
    * the camera does not support for the specified fuction.
    */
   private static Object formatValue(int input) {
      // For example, -1 gives "--" and 35 gives "35".
      Object result = null;
      result = (input < 0) ? "--" : String.valueOf(input);
      return result;
   }

   /***********************************************************
    getColumnClass:
    return the class of objects for each column,
    if all objects in a column are the same class,
    the table can render the cell using a default renderer
    ************************************************************/
   @Override
   public final Class getColumnClass(int col) {
      // Every column, gain included, renders as text.
      return String.class;
   }

   /***********************************************************
    setValueAt:
    the cells are read only, nothing is stored
    ************************************************************/
   @Override
   public final void setValueAt(Object value, int row, int col) {
   }

   // List of camera's identifier.

   private static final byte CAM_NAME = 0;
   private static final byte CAM_BRIGHTNESS = 1;
   private static final byte CAM_CONTRAST = 2;
   private static final byte CAM_SATURATION = 3;
   private static final byte CAM_GAIN = 4;
}
