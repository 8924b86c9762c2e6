/*
 * Renders a Slot cell as a colored block. A selected cell shows dark gray when focused and the
 * table's selection color otherwise. An unselected cell is colored by the slot's state.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.Slot;

import java.awt.Color;
import java.awt.Component;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class StatusCellRenderer extends JPanel implements TableCellRenderer
{
  private JLabel label = new JLabel();

  public StatusCellRenderer()
  {
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.label, -1, 34, 32767));
    
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.label, GroupLayout.Alignment.TRAILING, -1, 18, 32767));

    // Opaque so the background color is actually painted.
    this.label.setOpaque(true);
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // value must be a Slot, or the cast throws.
    Slot slot = (Slot)value;
    byte status = slot.state;

    if (isSelected) {
      if (hasFocus)
        this.label.setBackground(Color.DARK_GRAY);
      else {
        this.label.setBackground(table.getSelectionBackground());
      }
    }
    else switch (status) {
      // States 0 to 3 map to red, green, white and blue; any other state keeps whatever background
      // the shared label had from the previous cell.
      case 0:
        this.label.setBackground(Color.RED);
        break;
      case 1:
        this.label.setBackground(Color.GREEN);
        break;
      case 2:
        this.label.setBackground(Color.WHITE);
        break;
      case 3:
        this.label.setBackground(Color.BLUE);
    }

    return this;
  }
}
