package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.TextPair;
import com.aldaza.launcher.MainPanel;

public class PtzSettingsPanelTest {

  @Test
  public void theCameraPtzIdIsShownAndTheEditedOneIsWrittenBack() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    settings.ptzIdArr.bytes[0] = 7;
    TextPair driver = new TextPair();
    driver.key = "0";
    driver.value = "PELCO-D";
    context.getDeviceState().ptzCommandState.entries.put(0, driver);

    BaseSettingsPanel page = AppContext.findPanel(29, context);
    assertTrue(page instanceof PtzSettingsPanel);
    page.reload();
    Field f = PtzSettingsPanel.class.getDeclaredField("cameraIds");
    f.setAccessible(true);
    JTextField field = ((JTextField[]) f.get(page))[0];
    assertEquals("7", field.getText());

    field.setText("9");
    assertTrue(page.onHide());
    assertEquals(9, settings.ptzIdArr.bytes[0]);
  }
}
