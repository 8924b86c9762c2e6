package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;

public class EmailActionPanelTest {

  @Test
  public void aStoredRecipientShowsAndAnEditedOneIsWrittenBack() {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    for (int i = 0; i < 5; i++) {
      ByteBlock block = new ByteBlock();
      block.data = new byte[64];
      settings.eventIndependentAction.entries.put("3_" + i, block);
    }
    ByteBlock info = new ByteBlock();
    info.data = new byte[256];
    settings.eventGeneralAction.blocks.put("3", info);
    settings.eventIndependentAction.getTitleRecord(1).setTitle("alarm@example.com");

    BaseSettingsPanel page = AppContext.findPanel(1813, context);
    assertTrue(page instanceof EmailActionPanel);
    page.reload();
    EmailActionPanel email = (EmailActionPanel) page;
    assertEquals("alarm@example.com", email.addressFields[1].getText());

    email.addressFields[1].setText("guard@example.com");
    assertTrue(page.onHide());
    assertEquals("guard@example.com", settings.eventIndependentAction.getTitleRecord(1).getTitle());
  }
}
