package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.DeviceInfoData;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;

public class DialbackSettingsPanelTest {

  @Test
  public void aStoredDialbackAddressShowsAndAnEditedPortIsWrittenBack() {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    for (int i = 0; i < 4; i++) {
      ByteBlock block = new ByteBlock();
      block.data = new byte[64];
      settings.eventIndependentAction.entries.put("2_" + i, block);
    }
    ByteBlock reconnect = new ByteBlock();
    reconnect.data = new byte[16];
    reconnect.data[5] = (byte) 200;
    settings.eventGeneralAction.blocks.put("2", reconnect);
    DeviceInfoData slot = settings.eventIndependentAction.getDeviceInfo(0);
    slot.setName("10.0.0.7");
    slot.setPort(5000);
    slot.setStatus((byte) 1);

    BaseSettingsPanel page = AppContext.findPanel(1811, context);
    assertTrue(page instanceof DialbackSettingsPanel);
    page.reload();
    DialbackSettingsPanel dialback = (DialbackSettingsPanel) page;
    assertEquals("10.0.0.7", dialback.ipFields[0].getAddress());
    assertEquals(5000, dialback.portFields[0].getValue());

    dialback.portFields[0].setValue(6000L);
    assertTrue(page.onHide());
    assertEquals(6000, settings.eventIndependentAction.getDeviceInfo(0).getPort());
    assertEquals("10.0.0.7", settings.eventIndependentAction.getDeviceInfo(0).getName());
    assertEquals((byte) 200, settings.eventGeneralAction.getTimeSection().getByte5());
  }

  /** From the menu against the stand-in: slot 2's address and port go out with Apply and come back on Reload. */
  @Test
  public void dialbackAddressAndPortAreKeptThroughApplyAndReload() throws Exception {
    RunningProgram program = new RunningProgram();
    try {
      DialbackSettingsPanel page = program.open("dial_back", DialbackSettingsPanel.class);
      RunningProgram.onEdt(() -> {
        ((javax.swing.AbstractButton) RunningProgram.field(page, "enable2CheckBox")).doClick();
        page.ipFields[1].setAddress("10.0.0.9");
        page.portFields[1].setValue(6001L);
        return null;
      });
      program.click("Apply");
      // dial-back slot 2: row 2, column 1 of the event servers
      program.block("70/2/1", b -> EmailActionPanelTest.holds(b, "10.0.0.9"));
      DialbackSettingsPanel again = program.reload("dial_back", DialbackSettingsPanel.class);
      RunningProgram.onEdt(() -> {
        assertEquals("10.0.0.9", again.ipFields[1].getAddress());
        assertEquals(6001, again.portFields[1].getValue());
        return null;
      });
    } finally {
      program.close();
    }
  }
}
