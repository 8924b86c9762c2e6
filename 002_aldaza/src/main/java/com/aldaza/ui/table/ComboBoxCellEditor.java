/*
 * Edits one byte of a ByteArrayParam through a combo box. Each edit builds a ChoiceModel whose
 * choices depend on the column and selects the byte stored at the edited row. On commit the chosen
 * byte is written back into that same array slot. One static combo box is shared by every instance
 * and every edit.
 */
package com.aldaza.ui.table;

import com.aldaza.settings.ByteArrayParam;
import com.aldaza.settings.DeviceState;
import com.aldaza.codec.AppContext;
import com.aldaza.listeners.ChoiceModel;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public final class ComboBoxCellEditor extends AbstractCellEditor
  implements TableCellEditor
{
  private ByteArrayParam item;
  private int row = -1;
  private static JComboBox comboBox = new JComboBox();
  private AppContext device;

  public ComboBoxCellEditor(AppContext context) {
    this.device = context;
  }

  public final Object getCellEditorValue()
  {
    ChoiceModel model = (ChoiceModel)comboBox.getModel();
    byte selected = model.getSelectedValue();

    // A negative selection leaves the stored byte unchanged; the same ByteArrayParam is returned
    // either way, so the table gets back the mutated object.
    if (selected >= 0) {
      this.item.data[this.row] = (byte)selected;
    }
    return this.item;
  }

  public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    this.item = ((ByteArrayParam)value);
    this.row = row;

    this.device.getSettings();
    ChoiceModel model = new ChoiceModel(this.device);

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

    model.selectValue(this.item.data[this.row]);
    // Because the static box is reused, earlier EditingStopListener instances are handed to
    // AppContext.removeItemListeners before a new one is bound to this editor.
    AppContext.removeItemListeners(comboBox, EditingStopListener.class);
    comboBox.setModel(model);
    comboBox.addItemListener(new EditingStopListener(this));

    return comboBox;
  }
}
