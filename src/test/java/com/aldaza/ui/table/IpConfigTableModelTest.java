package com.aldaza.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteSetting;
import com.aldaza.data.DeviceSettings;

public class IpConfigTableModelTest {

  // Video network mode page: the shared-network camera table shows one row per received camera.
  @Test
  public void rowsShowAddressModeAndTypeAndOnlyTheEditColumnIsEditable() {
    AppContext context = new AppContext();
    DeviceSettings settings = context.getDeviceSettings();
    settings.shareCamReceivedCount.value = 2;
    settings.shareCamIpArr.names[0] = "10.0.0.5";
    settings.shareCamPortArr.values[0] = 8000;
    settings.shareCamIpModeArr.bytes[0] = 1;
    settings.shareCamTypeMode.bytes[0] = 1;
    settings.shareCamSerialArr.names[0] = "SN1";
    settings.shareCamIpArr.names[1] = "";

    IpConfigTableModel model = new IpConfigTableModel(context);
    assertEquals(2, model.getRowCount());
    // Mask, gateway, DNS mode and both DNS columns start hidden.
    assertEquals(7, model.getColumnCount());
    assertEquals("10.0.0.5:8000", model.getValueAt(0, 0));
    assertEquals("Static", model.getValueAt(0, 1));
    assertEquals("ONVIF", model.getValueAt(0, 2));
    assertEquals("SN1", model.getValueAt(0, 3));
    assertEquals(0, ((ByteSetting) model.getValueAt(0, 5)).value);
    // A slot without an address shows "--" in every column.
    assertEquals("--", model.getValueAt(1, 0));

    // Without the recording capability every camera's edit cell is editable; nothing else is.
    assertTrue(model.isCellEditable(0, 5));
    assertFalse(model.isCellEditable(0, 0));
    // With it, a recordable camera type (1, 2 or 3) locks the edit cell.
    settings.cameraCount.put((byte) 3, (byte) 0, new byte[] {0, 0, 0, 0, 1}, 0, 5);
    assertFalse(model.isCellEditable(0, 5));
    settings.shareCamTypeMode.bytes[0] = 4;
    assertTrue(model.isCellEditable(0, 5));
  }

  // Filter rules page: the replace table lists only the enabled replace pairs.
  @Test
  public void replaceTableSkipsDisabledPairs() {
    AppContext context = new AppContext();
    DeviceSettings settings = context.getDeviceSettings();
    settings.isPosReplaceRules.flags[1] = true;
    settings.isPosReplaceRules.flags[2] = true;
    settings.posReplaceArr.names[2] = "abc";
    settings.posReplaceByArr.names[2] = "xyz";

    ReplaceTableModel model = new ReplaceTableModel(context, 0);
    assertEquals(2, model.getRowCount());
    assertEquals("abc", model.getValueAt(1, 0));
    assertEquals("xyz", model.getValueAt(1, 1));
    assertEquals(2, model.findViewRow(1));
    assertEquals(-1, model.findViewRow(5));

    settings.isPosReplaceRules.flags[1] = false;
    assertEquals(1, model.getRowCount());
    assertEquals("abc", model.getValueAt(0, 0));
  }

  // Filter rules page of access-control rules (type 2): there are no replace or remove rules.
  @Test
  public void accessControlRulesHaveNoReplaceOrRemoveRows() {
    AppContext context = new AppContext();
    assertEquals(0, new ReplaceTableModel(context, 2).getRowCount());
    assertEquals(0, new RemoveListTableModel(context, 2).getRowCount());
  }
}
