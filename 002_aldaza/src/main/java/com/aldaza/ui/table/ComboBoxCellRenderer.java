/*
 * Paints a ByteArrayParam cell as a combo box showing the byte at the cell's row, using the same
 * per-column choice lists as the editor. Each paint builds a fresh ChoiceModel, installs it on the
 * panel's own combo box, then returns the panel.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.ByteArrayParam;
import com.aldaza.settings.DeviceState;
import com.aldaza.codec.AppContext;
import com.aldaza.listeners.ChoiceModel;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class ComboBoxCellRenderer extends JPanel
  implements TableCellRenderer
{
  private JComboBox comboBox = new JComboBox<>();
  private ByteArrayParam item;
  private int row = -1;
  private AppContext device;

  public ComboBoxCellRenderer(AppContext context)
  {
    this.device = context;

    // Placeholder entries; the first paint replaces this model.
    this.comboBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);

    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.comboBox, 0, 101, 32767));
    
    layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addComponent(this.comboBox, -2, -1, -2));
  }

  public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
  {
    this.item = ((ByteArrayParam)value);
    this.row = row;

    this.device.getSettings();
    ChoiceModel model = new ChoiceModel(this.device);

    // Column 1 gets names with explicit values, columns 2 and 3 names only; in column 3, rows from
    // index 4 on get option 1 cleared through setSelected(1, false). Other columns leave the model
    // without items.
    switch (column) {
    case 1:
      model.setItems(DeviceState.switchTypeNames, DeviceState.switchTypeValues);
      break;
    case 2:
      model.setItems(DeviceState.switchNcnoNames, null);
      break;
    case 3:
      model.setItems(DeviceState.switchOnBoardNames, null);

      if (row >= 4) {
        model.getOptions().setSelected(1, false);
      }
      break;
    }

    // item.data is indexed by row, so the array must be longer than the last row painted.
    model.selectValue(this.item.data[this.row]);
    this.comboBox.setModel(model);

    return this;
  }
}
