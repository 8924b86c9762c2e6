package com.aldaza.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JTable;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui2.BaseSettingsPanel;
import com.aldaza.ui2.RunningProgram;

public class HddFaultEventPanelTest {

  @Test
  public void page1809ShowsTheHddFaultRecordAndTheUntickIsWrittenToIt() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    byte[] record = new byte[16];
    record[0] = 11;
    record[3] = 1;
    settings.eventMatrix.put((byte) 11, (byte) 0, record, 0, record.length);

    BaseSettingsPanel page = AppContext.findPanel(1809, context);
    assertTrue("menu id 1809 opens the hdd fault event page", page instanceof HddFaultEventPanel);
    page.reload();
    JTable table = ((RowHeaderTablePanel) RunningProgram.field(page, "settingsTable")).getTable();
    assertTrue("one row, the enabled column editable", table.getRowCount() == 1 && table.isCellEditable(0, 0));

    assertTrue(table.editCellAt(0, 0));
    JCheckBox box = (JCheckBox) table.getEditorComponent();
    assertTrue("the editor shows the stored flag", box.isSelected());
    box.doClick();
    assertTrue(page.onHide());

    assertFalse(settings.eventMatrix.getRecordView(11, 0).isActive());
  }
}
