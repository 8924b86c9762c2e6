package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.exe.SettingPageExe;

public class ServerInfoPanelTest {

  @Test
  public void applyWritesTheNameRegistrationAndTimeServerReloadShowsThemAndTheNextLoginChecksRegistration() throws Exception {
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
    loginChecksTheRegistrationFile(program);
  }

  /**
   * With registration checking on, the next login reads the registration file in the user's home
   * (HexCipher, seed 88): a file that doesn't list the server is refused with the program's message;
   * the file changed and Connect pressed again, the login goes through.
   */
  private static void loginChecksTheRegistrationFile(RunningProgram program) throws Exception {
    String home = System.getProperty("user.home");
    java.io.File dir = java.nio.file.Files.createTempDirectory("home").toFile();
    java.io.File file = new java.io.File(dir, "CX_Java/System/tx_reg.ini");
    file.getParentFile().mkdirs();
    System.setProperty("user.home", dir.getPath());
    SettingPageExe frame = null;
    try {
      register(file, "CXS00002,CXS-4 STANDIN");
      program.recorder.start();
      SettingPageExe.main(new String[] { AppContext.ARG_HOST, "127.0.0.1", AppContext.ARG_PORT,
          String.valueOf(program.recorder.getPort()), AppContext.ARG_PASSWORD, "@1234" });
      final String refused = program.context.getStrings().getString("server_have_not_register");
      final com.aldaza.ui.LoginSettingsPage login = RunningProgram.waitFor(new Callable<com.aldaza.ui.LoginSettingsPage>() {
        public com.aldaza.ui.LoginSettingsPage call() throws Exception {
          for (java.awt.Frame f : java.awt.Frame.getFrames()) {
            com.aldaza.ui.LoginSettingsPage page = f.isShowing() ? RunningProgram.shown(f, com.aldaza.ui.LoginSettingsPage.class) : null;
            if (page != null && refused.equals(((javax.swing.JLabel) RunningProgram.field(page, "messageLabel")).getText()))
              return page;
          }
          return null;
        }
      });
      frame = (SettingPageExe) javax.swing.SwingUtilities.getWindowAncestor(login);
      register(file, "VTC00000,CXS-4 STANDIN");
      RunningProgram.onEdt(new Callable<Object>() {
        public Object call() throws Exception {
          ((JTextField) RunningProgram.field(login, "secureInput")).setText("1234");
          RunningProgram.button(login, AppContext.current().getStrings().getString("connect")).doClick();
          return null;
        }
      });
      RunningProgram.waitFor(new Callable<Boolean>() {
        public Boolean call() {
          return RunningProgram.readDone(AppContext.current()) ? Boolean.TRUE : null;
        }
      });
    } finally {
      if (frame != null) {
        ((com.aldaza.launcher.MainPanel) RunningProgram.field(frame, "settingPanel")).notifyController();
        frame.dispose();
      }
      program.recorder.close();
      System.setProperty("user.home", home);
      // the registration file and the program's own folder (AldaZaJava) go with the temporary home
      java.util.List<java.nio.file.Path> paths = new java.util.ArrayList<java.nio.file.Path>();
      java.nio.file.Files.walk(dir.toPath()).forEach(paths::add);
      for (int i = paths.size() - 1; i >= 0; i--)
        java.nio.file.Files.delete(paths.get(i));
    }
  }

  private static void register(java.io.File file, String entries) throws Exception {
    byte[] plain = entries.getBytes("ISO-8859-1");
    java.nio.file.Files.write(file.toPath(), com.aldaza.codec.HexCipher.encode(88, plain, plain.length));
  }

  private static RunningProgram.Check nonZero() {
    return new RunningProgram.Check() {
      public boolean ok(byte[] b) {
        return b.length > 0 && b[0] != 0;
      }
    };
  }
}
