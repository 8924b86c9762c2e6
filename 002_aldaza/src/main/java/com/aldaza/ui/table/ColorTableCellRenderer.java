package com.aldaza.ui.table;

import com.aldaza.settings.DeviceRecord;
import com.aldaza.settings.DeviceState;
import com.aldaza.codec.AppContext;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer to handle color rendering of a table cell, implemented of extends
 * JPanel & interface - TableCellRenderer.
 */
public class ColorTableCellRenderer extends JPanel implements TableCellRenderer {

   /***********************************************************
    getTableCellRendererComponents:
    implementing the 'shell' for rendering a cell in a table
    return the panel object to be rendered
    the JTable is used to retrieve the cell color used in the table
    to achieve consistency
    the parameters used as follows:
    value: the value returned by the getValueAt() method of the model
    row,column : the location of the cell to be rendered
    ************************************************************/
   @Override
   public Component getTableCellRendererComponent(JTable table, Object value,
           boolean isSelected, boolean hasFocus, int row, int column) {
      // The value must be an ItemRef, whose index selects the disk record.
      ItemRef ref = (ItemRef) value;
      DeviceState access = ref.context.getDeviceState();
      DeviceRecord record = (DeviceRecord) access.diskInfo.records.get(ref.index);
      boolean reencoding_or_not = false;

      if (record != null) {
         // A cell is active only when the record is enabled, its size is above 0 and the device is
         // online; a missing record counts as inactive.
         reencoding_or_not = record.enabled && record.size > 0 && access.online;
      }

      applyColors(table, reencoding_or_not, isSelected);
      // The same panel serves every cell, so its colours and child state are reset on each call.
      AppContext.setPanelEnabled(this, reencoding_or_not);
      return this;
   }

   /**
    * Apply corresponding colors represented to the selection state of table
    * cell.
    */
   public final void applyColors(JTable table, boolean formatting, boolean selected) {

      // Active records use the table colors, others the disabled label colors.

      if (formatting) {
         if (selected) {
            this.setBackground(table.getSelectionBackground());
            this.setForeground(table.getSelectionForeground());
         } else {
            this.setBackground(table.getBackground());
            this.setForeground(table.getForeground());
         }
      } else {
         if (selected) {
            this.setBackground(table.getSelectionBackground());
            // Inactive cells keep the selection background so the selected row still shows, but
            // they use the disabled text colour.
            this.setForeground(UIManager.getDefaults().getColor("Label.disabledForeground"));
         } else {
            this.setBackground(UIManager.getDefaults().getColor("Label.background"));
            this.setForeground(UIManager.getDefaults().getColor("Label.disabledForeground"));
         }
      }
   }

}
