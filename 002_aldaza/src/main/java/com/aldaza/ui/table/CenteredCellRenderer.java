/*
 * Default table cell renderer that forces centered text, then lets the default renderer set value,
 * colors and focus look.
 */
package com.aldaza.ui.table;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class CenteredCellRenderer extends DefaultTableCellRenderer
{
  CenteredCellRenderer(TablePanel owner)
  {
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    // 0 is SwingConstants.CENTER; the check skips re-setting it on every paint.
    if (getHorizontalAlignment() != 0) {
      setHorizontalAlignment(0);
    }

    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
}
