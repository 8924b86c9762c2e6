package com.aldaza.ui.table;

import com.aldaza.listeners.IntegerField;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the string at this row's index in the ColumnLabels data inside an IntegerField.
 */
public final class TextCellRenderer extends JPanel
  implements TableCellRenderer
{
  private IntegerField textField = new IntegerField();

  public TextCellRenderer()
  {
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.textField, -1, 156, 32767));
    
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.textField, -2, -1, -2));

    // Input is limited to 10 characters.
    this.textField.setMaxLength(10);
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    com.aldaza.settings.ColumnLabels item = (com.aldaza.settings.ColumnLabels)value;
    // data must have at least as many entries as the table has rows.
    this.textField.setText(item.data[row]);
    
    return this;
  }
}
