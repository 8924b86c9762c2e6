package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.ConfigBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui4.ChoiceComboModel;

public class NotificationSettingsPanelTest {

  @Test
  public void theStoredDelayAndRetryCountShowAndAnEditedRetryCountIsWrittenBack() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    for (int id = 0; id < 16; id++) {
      ByteBlock block = new ByteBlock();
      block.data = new byte[256];
      block.data[1] = (byte) id;
      settings.eventGeneralAction.blocks.put("" + id, block);
    }
    ConfigBlock push = settings.eventGeneralAction.getBlock();
    push.setMode((byte) 4);
    push.setFlags((byte) 2);

    BaseSettingsPanel page = AppContext.findPanel(1817, context);
    assertTrue(page instanceof NotificationSettingsPanel);
    page.reload();
    assertEquals(4, ((ChoiceComboModel) ((JComboBox) RunningProgram.field(page, "actionDelayBox")).getModel()).getSelectedValue());
    JComboBox retry = RunningProgram.field(page, "retryCountBox");
    assertEquals(2, retry.getSelectedIndex());

    retry.setSelectedIndex(5);
    assertTrue(page.onHide());
    assertEquals(5, settings.eventGeneralAction.getBlock().getFlags());
    assertEquals(4, settings.eventGeneralAction.getBlock().getMode());
  }
}
