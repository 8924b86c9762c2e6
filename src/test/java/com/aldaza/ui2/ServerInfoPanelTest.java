package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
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

  @Test
  public void applyWritesTheNameRegistrationAndTimeServerAndReloadShowsThemFromTheDevice() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final ServerInfoPanel page = program.open("server", ServerInfoPanel.class);
      RunningProgram.onEdt(new Callable<Object>() {
        public Object call() throws Exception {
          // the device's model ([35])
          assertEquals("CXS-4 STANDIN", ((JTextField) RunningProgram.field(page, "modelField")).getText());
          ((JTextField) RunningProgram.field(page, "nameField")).setText("Back door");
          ((JCheckBox) RunningProgram.field(page, "registrationCheckBox")).setSelected(true);
          JCheckBox timeServer = RunningProgram.field(page, "builtInTimeServerBox");
          assertTrue(timeServer.isVisible());
          timeServer.setSelected(true);
          return null;
        }
      });
      program.click("Apply");
      // [0A]: the long name at 30; [4D] registration checking; [50] the built-in time server
      program.block("10", new RunningProgram.Check() {
        public boolean ok(byte[] b) {
          return b.length >= 80 && "Back door".equals(com.aldaza.codec.AppContext.readString(b, 30, 50, ""));
        }
      });
      assertEquals(1, program.block("77", nonZero())[0]);
      assertEquals(1, program.block("80", nonZero())[0]);

      final ServerInfoPanel again = program.reload("server", ServerInfoPanel.class);
      RunningProgram.onEdt(new Callable<Object>() {
        public Object call() throws Exception {
          assertEquals("Back door", ((JTextField) RunningProgram.field(again, "nameField")).getText());
          assertTrue(((JCheckBox) RunningProgram.field(again, "registrationCheckBox")).isSelected());
          assertTrue(((JCheckBox) RunningProgram.field(again, "builtInTimeServerBox")).isSelected());
          return null;
        }
      });
    } finally {
      program.close();
    }
  }

  private static RunningProgram.Check nonZero() {
    return new RunningProgram.Check() {
      public boolean ok(byte[] b) {
        return b.length > 0 && b[0] != 0;
      }
    };
  }
}
