package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;

public class SmsActionSettingsPanelTest {

  @Test
  public void theStoredPhoneShowsAndAnEditedOneIsWrittenBack() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.eventSmsPhone.value = "0912345678";

    BaseSettingsPanel page = AppContext.findPanel(1812, context);
    assertTrue(page instanceof SmsActionSettingsPanel);
    page.reload();
    JTextField phone = (JTextField) RunningProgram.field(page, "phone1Field");
    assertEquals("0912345678", phone.getText());

    phone.setText("0987654321");
    assertTrue(page.onHide());
    assertEquals("0987654321", settings.eventSmsPhone.value);
  }
}
