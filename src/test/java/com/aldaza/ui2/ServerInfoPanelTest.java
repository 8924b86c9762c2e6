package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;

public class ServerInfoPanelTest {

  @Test
  public void applyWritesTheNameRegistrationAndTimeServerAndReloadShowsThemFromTheDevice() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final ServerInfoPanel page = program.open("server", ServerInfoPanel.class);
      RunningProgram.onEdt(new Callable<Object>() {
        public Object call() throws Exception {
          // the device's model ([35]) and serial number
          assertEquals("CXS-4 STANDIN", ((JTextField) RunningProgram.field(page, "modelField")).getText());
          assertEquals("CXS00001", ((JTextField) RunningProgram.field(page, "serialNumberField")).getText());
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
