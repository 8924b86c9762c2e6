package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui4.ChoiceComboModel;

public class StreamSettingPanelTest {

  @Test
  public void theLanThroughputIsShownAndTheChosenOneIsWrittenBack() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.throughput.bytes[0] = 3;

    BaseSettingsPanel page = AppContext.findPanel(4, context);
    assertTrue(page instanceof StreamSettingPanel);
    page.reload();
    JComboBox combo = (JComboBox) RunningProgram.field(page, "lanCombo");
    assertEquals(3, ((ChoiceComboModel) combo.getModel()).getSelectedValue());

    combo.setSelectedIndex(5);
    assertTrue(page.onHide());
    assertEquals(5, settings.throughput.bytes[0]);
  }
}
