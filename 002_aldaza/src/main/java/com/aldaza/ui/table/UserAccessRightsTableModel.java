package com.aldaza.ui.table;

import com.aldaza.settings.DeviceSettings;
import com.aldaza.settings.DeviceState;
import com.aldaza.codec.AppContext;
import com.aldaza.ui2.OptionSelection;

import java.util.ResourceBundle;

/**
 * Table model for displaying all the conditions from access rights module.
 */
public final class UserAccessRightsTableModel
        extends com.aldaza.ui.table.BaseTableModel {

   private DeviceSettings device3;
   private DeviceState access;
   private ResourceBundle bundle;

   private OptionSelection columns = new OptionSelection();
   private final String[] columnNames = new String[]{"user_name", "type", "time_out",
      "audio", "camera_control", "log_view", "event_control",
      "video_backup", "recording", "system_setting", "user_account", "video_monitoring", "switch_control"};
   /**
    * Option i shows name i with code columnCodes[i]. Codes 0 to 7 are rights read by getRight, 8
    * and 9 are the channel and switch summaries, and 10 to 12 are name, type and timeout.
    */
   private static final byte[] columnCodes
           = {10, 11, 12, 0, 1, 2,
      3, 4, 5, 6, 7,
      8, 9};

   // map of access level to corresponding row in table

   private int[] rowMap = new int[20];

   public UserAccessRightsTableModel(AppContext s) {
      super(s);
      device3 = s.getDeviceSettings();
      access = s.getDeviceState();
      bundle = s.getStrings();
      columns.setOptions(columnNames, columnCodes);
      // The row map must exist before any row is queried.
      updateRowMap();

      // Check the accessibility of each function module
      // so that only relevant information will be displayed in the GUI.

      boolean allowLocal = !device3.features.has(589851);

      boolean hasAudio = device3.features.has(65555);

      boolean hasPlayback = device3.features.has(262145);

      boolean hasBackup = device3.features.has(655361);

      // Hide the columns of any invalid/unaccessable functions.

      columns.setSelected(3, hasAudio);

      // setSelected takes option positions, not codes: 5 is log_view (code 2), shown also when the
      // model lists UserAccessRightPlaybackNotSupport.
      columns.setSelected(5, hasPlayback
              || access.featureTable.contains(access.deviceInfo.model, "UserAccessRightPlaybackNotSupport"));

      columns.setSelected(8, hasPlayback);
      columns.setSelected(7, hasPlayback && hasBackup);
      columns.setSelected(12, device3.features.getSwitchCount() > 0);
      columns.setSelected(11, device3.features.getChannelCount() > 0);
      // The timeout column (option 2) is hidden when feature 589851 is present, the same test that
      // drops local access in the type column.
      columns.setSelected(2, allowLocal);
   }

   /**
    * Refreshes the graphics.
    */
   public final void refresh() {
      // The map is rebuilt before the change is fired, so listeners see the new row count.
      updateRowMap();
      this.fireTableDataChanged();
   }

   /**
    * Returns the access level shown in the given visible row, or -1.
    */
   public final int findRow(int access_level) {
      // This searches for the level whose row equals the argument. For example, with levels 0 and
      // 2 used, an argument of 1 gives 2.
      if (access_level >= rowMap.length) {
         return -1;
      }
      for (int i = 0; i < rowMap.length; i++) {
         if (rowMap[i] == access_level) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Sync the row displacement, an access level will be shown if and only
    * if it is valid.
    */
   private void updateRowMap() {
      // Level 19 is skipped even when it is marked used.
      int discard = 19;
      // used.length must not exceed 20, the size of rowMap.
      int count = device3.userRights.used.length;
      int index = 0;
      for (int i = 0; i < count; i++) {

         // Level 19 is never shown.

         if (i == discard) {
            rowMap[i] = -1;
            continue;
         }

         // Hide any invalid/unused users.

         if (device3.userRights.used[i]) {
            // Used levels get consecutive rows, e.g. used levels 0, 3 and 5 give rows 0, 1 and 2.
            rowMap[i] = index++;
         } else {
            rowMap[i] = -1;
         }
      }
   }

   /**
    * Returns the number of accounts.
    */
   @Override
   public final int getRowCount() {

      // Return the number of accounts.

      int total = 0;
      // This counts the same levels updateRowMap numbered, so the total equals one past the last
      // row index.
      int discard = 19;
      int count = device3.userRights.used.length;
      for (int i = 0; i < count; i++) {
         if (i == discard) {
            continue;
         }
         if (rowMap[i] > -1) {
            total++;
         }
      }
      return total;
   }

   /**
    * Returns the number of privileges.
    */
   @Override
   public final int getColumnCount() {
      return columns.countSelected();
   }

   /**
    * Returns the cell header.
    */
   @Override
   public final String getColumnName(int index) {
      String header = columns.getLabel(index);

      // Column code 2 is labelled either as log view or as playback.
      if (columns.getValue(index) == 2) {
         if (access.featureTable.contains(access.deviceInfo.model, "UserAccessRightPlaybackNotSupport")) {
            header = "log_view";
         } else {
            header = "playback";
         }
      }
      return bundle.getString(header);
   }

   /**
    * Returns the cell data.
    */
   @Override
   public final Object getValueAt(int row, int col) {

      // Retrieve column code.

      byte columnCode = columns.getValue(col);
      Object result = "";
      int level = -1;

      // Row out of range, do nothing.

      if (row >= 20) {
         return null;
      }
      // This is a reverse lookup from row to level, and the first match wins.
      for (int i = 0; i < rowMap.length; i++) {
         if (rowMap[i] == row) {
            level = i;
            break;
         }
      }
      if (level <= -1) {
         return 0;
      }

      // Extract the data from database.

      if (columnCode >= 0 && columnCode < 8) {
         // Codes 0 to 7 index the rights directly.
         result = device3.userRights.getRight(level, columnCode);
         return result;
      }
      switch (columnCode) {
         case 12:
            // The stored timeout indexes timeoutOptions, whose entry is a bundle key.
            String msg_timeout = DeviceSettings.timeoutOptions[device3.userRights.timeouts[level]];
            result = bundle.getString(msg_timeout);
            break;
         case 11:

            // Access rights type of that user.

            boolean allowed_channel = !device3.features.has(589851);
            // Local access is not reported when feature 589851 is present; a level with neither
            // flag leaves the cell as an empty String.
            if (device3.userRights.local[level] && device3.userRights.network[level] && allowed_channel) {
               result = bundle.getString("network_&_local");
            } else if (device3.userRights.local[level] && allowed_channel) {
               result = bundle.getString("local");
            } else if (device3.userRights.network[level]) {
               result = bundle.getString("network");
            }
            break;
         case 10:
            result = device3.userRights.names[level];
            break;
         case 8: {
            // The cell is true if any of the first getChannelCount channels is granted; with no
            // channels checked it stays the empty String.
            boolean[] channels = device3.userRights.getChannelRights(level);
            int limit = device3.features.getChannelCount();
            for (int i = 0; i < channels.length
                    && i < limit; ++i) {
               if (channels[i]) {
                  result = true;
                  break;
               }
               result = false;
            }
            break;
         }
         case 9: {
            boolean[] switches = device3.userRights.getSwitchRights(level);
            int limit = device3.features.getSwitchCount();
            for (int i = 0; i < switches.length
                    && i < limit; ++i) {
               if (switches[i]) {
                  result = true;
                  break;
               }
               result = false;
            }
            break;
         }
      }
      return result;
   }

   /**
    * Identifies each cell should be rendered based on column class.
    */
   @Override
   public final Class getColumnClass(int index) {
      byte columnCode = columns.getValue(index);
      // Codes 0 to 9 render as check boxes, and 10 to 12 render as text.
      switch (columnCode) {
         case 0:
            return Boolean.class;
         case 1:
            return Boolean.class;
         case 2:
            return Boolean.class;
         case 3:
            return Boolean.class;
         case 4:
            return Boolean.class;
         case 5:
            return Boolean.class;
         case 6:
            return Boolean.class;
         case 7:
            return Boolean.class;
         case 8:
            return Boolean.class;
         case 9:
            return Boolean.class;
         case 10:
            return String.class;
         case 11:
            return String.class;
         default:
            return String.class;
      }
   }
}
