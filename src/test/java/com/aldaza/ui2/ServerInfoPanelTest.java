package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;

public class ServerInfoPanelTest {

  @Test
  public void loadShowsTheDeviceNameAndSerialAndSaveWritesTheEditedNameBack() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.serialNum.value = "CXS0001234";
    settings.txName.value = "Front door";
    settings.modelNumber.value = "CXS-4";
    settings.firmwareVersion.value = "10800";

    BaseSettingsPanel page = AppContext.findPanel(0, context);
    assertTrue(page instanceof ServerInfoPanel);
    page.reload();
    JTextField name = field(page, "nameField");
    assertEquals("Front door", name.getText());
    assertEquals("CXS0001234", field(page, "serialNumberField").getText());
    assertEquals("CXS-4", field(page, "modelField").getText());

    name.setText("Back door");
    assertTrue(page.onHide());
    assertEquals("Back door", settings.txName.value);
  }

  private static JTextField field(Object page, String name) throws Exception {
    Field f = ServerInfoPanel.class.getDeclaredField(name);
    f.setAccessible(true);
    return (JTextField) f.get(page);
  }
}
