/*
 * Table cell renderer that shows a name in a single-line LimitedTextField configured with
 * setLength(10). The field sits inside a panel, and that panel is returned for every cell.
 */
package com.aldaza.ui.table;

import com.aldaza.ui4.LimitedTextField;

import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the string at this row's index in the NameArrayRecord names inside a LimitedTextField.
 */
public final class TextCellRenderer extends JPanel
  implements TableCellRenderer
{
  private LimitedTextField textField = new LimitedTextField();

  public TextCellRenderer()
  {
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    // The field stretches horizontally from 156 pixels and keeps its preferred height.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.textField, GroupLayout.DEFAULT_SIZE, 156, Short.MAX_VALUE));
    
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.textField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));

    this.textField.setLength(10);
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    com.aldaza.data.NameArrayRecord item = (com.aldaza.data.NameArrayRecord)value;
    // The row indexes the names array, so the record passed in must hold at least as many names as
    // the table has rows.
    this.textField.setText(item.names[row]);
    
    return this;
  }
}
