package com.aldaza.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui2.BaseSettingsPanel;

/** The switch page (17): its cells show the switch records and a picked switch type is written back. */
public class SwitchTableEditorsTest {

  private static JTable findTable(Container c) {
    for (Component child : c.getComponents()) {
      if (child instanceof JTable) {
        return (JTable) child;
      }
      if (child instanceof Container) {
        JTable t = findTable((Container) child);
        if (t != null) {
          return t;
        }
      }
    }
    return null;
  }

  @Test
  public void namesAndTypesShowAndAPickedTypeReachesOnlyItsRow() {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.cameraCount.setSwitchCount(2);
    settings.switchNames.names[0] = "door";
    settings.switchTypes.bytes[1] = 2;

    BaseSettingsPanel page = AppContext.findPanel(17, context);
    page.reload();
    JTable table = findTable(page);
    assertEquals(2, table.getRowCount());

    // The name column shows the row's name; the type column selects the row's stored code.
    Container name = (Container) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
    assertEquals("door", ((JTextField) name.getComponent(0)).getText());
    Container type = (Container) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1);
    assertEquals(2, ((com.aldaza.ui4.ChoiceComboModel) ((JComboBox) type.getComponent(0)).getModel()).getSelectedValue());

    // Picking "push_button" (code 2) for switch 1 writes only that row of switchTypes.
    assertTrue(table.editCellAt(0, 1));
    JComboBox combo = (JComboBox) table.getEditorComponent();
    combo.setSelectedIndex(1);
    assertEquals(2, settings.switchTypes.bytes[0]);
    assertEquals(2, settings.switchTypes.bytes[1]);
    assertEquals(0, settings.switchTypes.bytes[2]);
  }
}
