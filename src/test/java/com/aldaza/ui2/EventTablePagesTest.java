package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.table.RowHeaderTablePanel;
import com.aldaza.ui3.ParameterValueType;

/**
 * Each event page shows its event table from the settings (one row per record, the enabled box
 * from the record's in-use flag) and an edit in the table is written back into the settings.
 */
public class EventTablePagesTest {

  /** Opens page id, checks the enabled box of record (type, index), unticks it and returns the record. */
  private static ByteBlock openAndUntick(int id, Class<?> pageClass, String tableField, int type, int index)
      throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.cameraCount.setCount(1);
    ByteBlock record = new ByteBlock();
    record.data = new byte[] { 0x48, (byte) type, (byte) index, 1, 0, 0, 0, 0 };
    settings.eventMatrix.entries.put(type + "_" + index, record);

    PacketTap device = pageClass == EventMotionView.class ? new PacketTap(context) : null;
    // the request is sent once the link to the device is up (socket status 2)
    for (int i = 0; device != null && i < 50 && context.getDeviceState().socketStatus.value != 2; i++)
      Thread.sleep(100);
    BaseSettingsPanel page = AppContext.findPanel(id, context);
    assertTrue(pageClass.isInstance(page));
    page.reload();
    if (device != null) {
      // the motion page asks the device for the motion group (0x45, 3) and builds its table
      // once the answer is in
      assertTrue(device.waitFor('R', (byte) 0x45, (byte) 3, (byte) 0xFF));
      device.close();
      EventMotionView.onSettingsReceived((EventMotionView) page);
    }
    JTable table = ((RowHeaderTablePanel) RunningProgram.field(page, tableField)).getTable();
    assertEquals(1, table.getRowCount());
    int column = -1;
    for (int c = 0; c < table.getColumnCount(); c++)
      if (table.getColumnClass(c) == ParameterValueType.class)
        column = c;
    Container shown = (Container) table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
    assertTrue(((AbstractButton) shown.getComponent(0)).isSelected());

    assertTrue(table.editCellAt(0, column));
    ((AbstractButton) table.getEditorComponent()).doClick();
    assertTrue(page.onHide());
    return record;
  }

  @Test
  public void alarmPage() throws Exception {
    assertEquals(0, openAndUntick(1801, AlarmEventSettingPanel.class, "table", 2, 0).data[3]);
  }

  @Test
  public void videoLossPage() throws Exception {
    assertEquals(0, openAndUntick(1803, VideoLossEventPanel.class, "table", 4, 0).data[3]);
  }

  @Test
  public void securitySwitchPage() throws Exception {
    assertEquals(0, openAndUntick(1806, SecuritySwitchEventPanel.class, "table", 1, 0).data[3]);
  }

  @Test
  public void overHeatPage() throws Exception {
    assertEquals(0, openAndUntick(1816, SystemOverHeatEventPanel.class, "tablePane", 6, 1).data[3]);
  }

  @Test
  public void networkLossPage() throws Exception {
    assertEquals(0, openAndUntick(1818, NetworkLossEventPanel.class, "eventTablePanel", 15, 0).data[3]);
  }

  @Test
  public void systemRestartPage() throws Exception {
    assertEquals(0, openAndUntick(1815, SystemRestartEventPanel.class, "tablePane", 9, 0).data[3]);
  }

  @Test
  public void diskUsagePage() throws Exception {
    assertEquals(0, openAndUntick(1804, DiskUsageWarningPanel.class, "rowHeaderPanel", 5, 0).data[3]);
  }

  @Test
  public void armDisarmPage() throws Exception {
    assertEquals(0, openAndUntick(1805, ArmDisarmWarningPanel.class, "table", 0, 0).data[3]);
  }

  @Test
  public void systemTamperPage() throws Exception {
    assertEquals(0, openAndUntick(1807, SystemTamperPanel.class, "eventTable", 7, 0).data[3]);
  }

  @Test
  public void powerFailurePage() throws Exception {
    assertEquals(0, openAndUntick(1808, PowerFailureEventPanel.class, "eventTablePanel", 8, 0).data[3]);
  }

  @Test
  public void motionPage() throws Exception {
    assertEquals(0, openAndUntick(1802, EventMotionView.class, "resultTable", 3, 0).data[3]);
  }
}
