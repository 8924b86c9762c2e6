package com.aldaza.ui.table;

import com.aldaza.settings.ByteArrayParam;
import com.aldaza.settings.ByteParam;
import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.PresetProfile;
import com.aldaza.settings.ProfileTable;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

/**
 * Table model for managing device(s) information.
 */
public final class DeviceTableModel extends BaseTableModel {

   // List of data to be visualized.

   private ResourceBundle bundle;
   /**
    * Every cell reads from these settings, so getValueAt needs this set before the table is first
    * painted.
    */
   private DeviceSettings device2;

   // List of columns to be displayed.

   private OptionSelection columns;

   /***********************************************************
   constructor:
   set the column names
   the names will be displayed in the table header
   ************************************************************/
   public DeviceTableModel(AppContext s) {
      super(s);
      device.getDeviceState();
      device2 = null;
      columns = new OptionSelection();
      bundle = this.getResourceBundle();
      device2 = device.getDeviceSettings();

      //set the column names
      //the names will be displayed in the table header
      columns.setOptions(columnNames, columnCodes);
      // These are option positions in columnNames, so the serial number and password columns start
      // hidden; getValue(col) then maps a visible column to its code.
      columns.setSelected(0, false);
      columns.setSelected(4, false);
   }

   /***********************************************************
   getRowCount:
   return the number of rows
   ************************************************************/
   @Override
   public final int getRowCount() {
      // The row count is fixed at 16 whatever the preset table holds; rows past the table's length
      // show null cells.
      return 16;
   }

   /***********************************************************
   getColumnCount:
   return the number of columns
   ************************************************************/
   @Override
   public final int getColumnCount() {
      // Only selected columns count, so with the two hidden in the constructor this gives 6 of 8.
      return columns.countSelected();
   }

   /***********************************************************
   getValueAt:
   return the data to be displayed in the cell
   input parameters: row and column
   ************************************************************/
   @Override
   public final Object getValueAt(int row, int col) {

      Object space = null;

      // Retrieve column code.

      byte columnCode = columns.getValue(col);

      // This is looked up on every call, and the cast requires presetParam.value to hold a
      // ProfileTable.
      PresetProfile[] preset = (PresetProfile[]) ((ProfileTable) device2.presetParam.value).profiles;

      // row out of range

      if (row >= preset.length) {
         // The preset table may be shorter than the 16 rows reported, and those rows render empty.
         return null;
      }

      // check if this is a blank cell

      boolean shouldDisplay = preset[row].ip1 != 0;

      // Return SN string of the device.

      switch (columnCode) {
         // The serial number is shown even for blank entries, unlike the other columns, which show
         // "--".
         case CAM_SN:
            space = preset[row].serialNumber;
            break;
         case CAM_IP:
            if (shouldDisplay) {

               // Combine IP address into a text string.

               int octat1 = AppContext.toUnsigned(preset[row].ip1);
               int octat2 = AppContext.toUnsigned(preset[row].ip2);
               int octat3 = AppContext.toUnsigned(preset[row].ip3);
               int octat4 = AppContext.toUnsigned(preset[row].ip4);
               space = octat1 + "." + octat2 + "." + octat3 + "." + octat4;
            } else {
               space = "--";
            }
            break;
         case CAM_PORT:

            // Retrieve the port number.

            if (shouldDisplay) {
               space = preset[row].port;
            } else {
               space = "--";
            }
            break;
         case CAM_SEC:

            // Retrieve the auth mode.

            if (shouldDisplay) {
               // A secMode of 0 shows basic, and any other value shows advance.
               space = (preset[row].secMode == 0) ? "basic" : "advance";
            } else {
               space = "--";
            }
            break;
         case CAM_PW:

            // Hide the password in general (security reason).

            if (shouldDisplay) {
               // The stored password never reaches the table, only a fixed six-character mask.
               space = "******";
            } else {
               space = "--";
            }
            break;
         case CAM_UID:

            // Retireve the user id.

            if (shouldDisplay) {
               // The user name applies only when secMode is 1; other modes give an empty cell, and
               // an empty name shows the bundle's n_a text.
               boolean authMode = preset[row].secMode == 1;
               String pid = "";
               if (authMode) {
                  pid = preset[row].userName;
                  if (pid.equals("")) {
                     pid = bundle.getString("n_a");
                  }
               }
               space = pid;
            } else {
               space = "--";
            }
            break;
         case CAM_STA:

            // Retrieve the state code.

            String stateText = bundle.getString(switch (preset[row].status) {
                                                // Status codes 0 to 10 map to bundle keys, and any
                                                // other code uses the unknow key, so every key
                                                // listed must exist in the bundle.
                                                case 0 ->
                                                   "detecting";
                                                case 1 ->
                                                   "connecting";
                                                case 2 ->
                                                   "connected";
                                                case 3 ->
                                                   "disable";
                                                case 4 ->
                                                   "incorrect_pw";
                                                case 5 ->
                                                   "incorrect_username";
                                                case 6 ->
                                                   "incorrect_sec_mode";
                                                case 7 ->
                                                   "incorrect_ip_address";
                                                case 8 ->
                                                   "incorrect_port";
                                                case 9 ->
                                                   "incorrect_SN";
                                                case 10 ->
                                                   "incorrect_model";
                                                default ->
                                                   "unknow";
                                             });
            // Blank entries read idle whatever status is reported, but the status key above is
            // still looked up first.
            if (!shouldDisplay) {

               // Overrides the original value.

               stateText = bundle.getString("idle");
            }
            // Status 2 appends the serial number in brackets, and this also applies after the idle
            // override.
            if (preset[row].status == 2) {
               stateText += "  [" + preset[row].serialNumber + "]";
            }
            space = stateText;

            break;
         case EDIT:

            // Column of buttons for modification.

            ByteParam edianDeviceParm = new ByteParam(device);
            // The editor gets the preset index through this byte; rows never exceed 15, so the
            // cast cannot overflow.
            edianDeviceParm.value = (byte) row;
            space = edianDeviceParm;
            break;
      }
      return (space);
   }

   /***********************************************************
   getColumnClass:
   return the class of objects for each column,
   if all objects in a column are the same class,
   the table can render the cell using a default renderer
   ************************************************************/
   @Override
   public final Class getColumnClass(int col) {
      // Retrieve column code.

      byte columnCode = columns.getValue(col);

      // The class picks the renderer: EDIT gets its own, and every other column uses the String
      // renderer.
      return switch (columnCode) {
         case EDIT ->
            ByteArrayParam.class;
         default ->
            String.class;

      };
   }

   /***********************************************************
   isCellEditable:
   decide whether the cell is editable
   Input parameters: row and col
   ************************************************************/
   @Override
   public final boolean isCellEditable(int row, int col) {
      // Retrieve column code.

      byte columnCode;

      columnCode = columns.getValue(col);
      // Only the button column accepts edits, and all data columns are read-only.
      if (columnCode == EDIT) {
         return true;
      } else {
         return false;
      }
   }

   /***********************************************************
   getColumnName:
   return the name of the column
   input parameter: ID number of the column
   ************************************************************/
   @Override
   public final String getColumnName(int col) {
      // Labels are bundle keys, so a name missing from the bundle throws here.
      return (bundle.getString(columns.getLabel(col)));
   }

   /**
    * The order must match columnCodes, because option i pairs name i with code i.
    */
   private static final String columnNames[]
           = {"serial_number", "camera_ip", "port", "sec_mode", "password", "username", "status", "edit"};

   private static final int CAM_SN = 0;
   private static final int CAM_IP = 1;
   private static final int CAM_PORT = 2;
   private static final int CAM_SEC = 3;
   private static final int CAM_PW = 4;
   private static final int CAM_UID = 5;
   private static final int CAM_STA = 6;
   private static final int EDIT = 7;

   /**
    * Each code equals its position, so setSelected indices and column codes coincide in this
    * model.
    */
   private static final byte columnCodes[] = {
      CAM_SN, CAM_IP, CAM_PORT, CAM_SEC, CAM_PW, CAM_UID, CAM_STA, EDIT
   };
}
