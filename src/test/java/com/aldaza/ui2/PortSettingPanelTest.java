package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui4.ChoiceComboModel;

public class PortSettingPanelTest {

  @Test
  public void theSerialBaudRateIsShownAndTheChosenOneIsWrittenBack() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.telemetryFeatureAvailable.flags[0] = true;
    settings.telemetryBaudRate.bytes[0] = 2;

    BaseSettingsPanel page = AppContext.findPanel(1001, context);
    assertTrue(page instanceof PortSettingPanel);
    page.reload();
    JComboBox combo = (JComboBox) RunningProgram.field(page, "baudRateBox");
    assertEquals(2, ((ChoiceComboModel) combo.getModel()).getSelectedValue());

    combo.setSelectedIndex(1);
    assertTrue(page.onHide());
    assertEquals(1, settings.telemetryBaudRate.bytes[0]);
  }

  /**
   * In the program logged in to the stand-in, which holds no telemetry licence: page 1001 opened
   * by its number shows no port, and the user can leave it for another page.
   */
  @Test
  public void aPageWithoutAPortCanBeLeft() throws Exception {
    RunningProgram program = new RunningProgram();
    try {
      PortSettingPanel page = program.open(1001, PortSettingPanel.class);
      assertEquals(-1, page.selectedPort);
      program.open(8, IpFilterPanel.class);
    } finally {
      program.close();
    }
  }
}
