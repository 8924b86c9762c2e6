package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    JTextField name = RunningProgram.field(page, "nameField");
    assertEquals("Front door", name.getText());
    assertEquals("CXS0001234", ((JTextField) RunningProgram.field(page, "serialNumberField")).getText());
    assertEquals("CXS-4", ((JTextField) RunningProgram.field(page, "modelField")).getText());

    name.setText("Back door");
    assertTrue(page.onHide());
    assertEquals("Back door", settings.txName.value);
  }
}
