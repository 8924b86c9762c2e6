package com.aldaza.ui.table;

import com.aldaza.control.MainControl;
import com.aldaza.dialog.ConfirmDialog;
import com.aldaza.settings.DeviceRecord;
import com.aldaza.settings.DeviceState;
import com.aldaza.stream.CommandQueue;
import com.aldaza.codec.AppContext;
import com.aldaza.task.JobQueue;
import com.aldaza.ui2.EllipsisCellEditor;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Check box editor whose change has to be confirmed because it needs a system
 * restart.
 */
public final class RestartWarningEditor extends EllipsisCellEditor {

   DiskCell item;
   /**
    * This is static, so every editor instance shares one check box component.
    */
   static JCheckBox checkBox;
   ResourceBundle bundle;
   AppContext system;
   DeviceState access;

   MainControl recording;
   CommandQueue audio;
   JobQueue video;

   /**
    * Returns the check box that shows the state of the selected record.
    */
   @Override
   public final Component getTableCellEditorComponent(JTable table, Object value,
           boolean isSelected, int row, int column) {
      // The value must be a DiskCell, whose index selects the disk record.
      item = (DiskCell) value;
      access = item.context.getDeviceState();

      DeviceRecord record = (DeviceRecord) access.diskInfo.records.get(item.index);
      // A missing record returns the check box as left by its previous use.
      if (record == null) {
         return checkBox;
      }
      boolean selected_or_not = record.enabled;
      checkBox.setOpaque(true);
      checkBox.setBackground(table.getSelectionBackground());
      checkBox.setHorizontalAlignment(SwingConstants.CENTER);
      // A disk of size 0 always shows unchecked and disabled, and enabling it also needs the
      // device online.
      checkBox.setSelected(selected_or_not && record.size > 0);
      checkBox.setEnabled(record.size > 0 && access.online);
      AppContext.removeActionListeners(checkBox, FormatRetryCallback.class);
      checkBox.addActionListener(new FormatRetryCallback(this));
      return checkBox;
   }

   static {
      checkBox = new JCheckBox();
   }

   /**
    * Asks the user to confirm the change and returns the edited item.
    */
   @Override
   public final Object getCellEditorValue() {
      // The context objects are refreshed from the edited item on each call.
      system = item.context;
      bundle = system.getStrings();
      access = item.context.getDeviceState();

      recording = system.getMainControl();
      video = system.getRequestScheduler();
      audio = system.getStreamManager().getCommandQueue();

      // Dont do anything if this is not a interactable option.

      if (!checkBox.isEnabled()) {
         return item;
      }

      // System need to reboot to apply the changes for this setting.

      String msg = AppContext.toHtml(
              "<font color =  \"#ff0000\">" + bundle.getString("system_need_to_restart_for_this_change") + "</font>\n"
              + "<font color =  \"#ff0000\">" + bundle.getString("warming_remind_that_the_recording_function_will_be_affected_by_this_action") + "</font>\n"
              + "<font color =  \"#ff0000\">" + bundle.getString("are_you_sure_to_continus") + "</font>\n");
      // The setting is not changed here; HddToggleTask is handed to the dialog, and the item is
      // returned as it was.
      ConfirmDialog dlg = new ConfirmDialog(item.context, bundle.getString("warning"), msg, new HddToggleTask(this, this));

      system.dialogManager.show(dlg);
      return item;
   }
}
