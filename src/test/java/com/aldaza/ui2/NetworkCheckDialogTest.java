package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.StandIn;
import com.aldaza.ui3.NetworkCheckDialog;
import com.aldaza.ui4.IpAddressField;

/**
 * The network-loss page (1818) opens the check dialog from its setting cell; OK writes the checks
 * and the address into the network-loss record and sends the record to the device at once.
 */
public class NetworkCheckDialogTest {

  @Test
  public void settingCellOpensTheChecksAndOkWritesAndSendsTheRecord() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    PacketTap device = new PacketTap(context);
    // network-loss record (type 15, index 0): in use, internet check on, fixed IP off, 10.0.0.1
    ByteBlock record = new ByteBlock();
    record.data = new byte[] { 0x48, 15, 0, 1, 1, 0, 10, 0, 0, 1 };
    settings.eventMatrix.entries.put("15_0", record);

    BaseSettingsPanel page = AppContext.findPanel(1818, context);
    page.reload();
    JTable table = RunningProgram.find(page, JTable.class);
    assertTrue(table.editCellAt(0, 1));
    NetworkCheckDialog dialog = (NetworkCheckDialog) RunningProgram.field(table.getCellEditor(), "valueEditor");
    assertTrue(((AbstractButton) RunningProgram.field(dialog, "internetCheck")).isSelected());
    assertFalse(((AbstractButton) RunningProgram.field(dialog, "fixedIpCheck")).isSelected());
    IpAddressField ip = (IpAddressField) RunningProgram.field(dialog, "ipField");
    assertEquals("10.0.0.1", ip.getAddress());

    ((AbstractButton) RunningProgram.field(dialog, "fixedIpCheck")).doClick();
    ip.setAddress("192.168.1.20");
    StandIn.button(dialog, "ok").doClick();

    assertFalse(table.isEditing());
    assertEquals(1, record.data[5]);
    assertEquals((byte) 192, record.data[6]);
    assertEquals(20, record.data[9]);
    assertTrue(device.waitFor('C', (byte) 0x48, (byte) 15, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 192));
    device.close();
  }
}
