package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.PasswordChangeDialog;
import com.aldaza.ui4.SecurePasswordField;

public class SecurityPanelTest {

  @Test
  public void theUsersRightsEnableTheButtonsAndAMismatchedRetypeIsRefused() throws Exception {
    MainPanel main = new MainPanel();
    AppContext context = AppContext.current();
    ResourceBundle strings = context.getStrings();
    DeviceSettings settings = context.getDeviceSettings();
    settings.accessRightArr.names[2] = "admin";
    settings.accessRightArr.flagsF[2] = true;
    settings.accessRightArr.flagsG[2] = false;
    context.getSettingsForm().user.value = "ADMIN";

    BaseSettingsPanel page = AppContext.findPanel(27, context);
    assertTrue(page instanceof SecurityPanel);
    page.reload();
    AbstractButton remote = (AbstractButton) find(page, strings.getString("change_remote_pw"), AbstractButton.class);
    AbstractButton local = (AbstractButton) find(page, strings.getString("change_local_pw"), AbstractButton.class);
    assertTrue(remote.isEnabled());
    assertFalse(local.isEnabled());
    assertTrue(page.onHide());

    remote.doClick();
    PasswordChangeDialog dialog = (PasswordChangeDialog) find((Container) RunningProgram.field(main, "layeredPane"), null, PasswordChangeDialog.class);
    assertNotNull(dialog);
    ((SecurePasswordField) RunningProgram.field(dialog, "oldPasswordField")).setText("1111");
    ((SecurePasswordField) RunningProgram.field(dialog, "newPasswordField")).setText("2222");
    ((SecurePasswordField) RunningProgram.field(dialog, "retypePasswordField")).setText("3333");
    ((AbstractButton) find(dialog, strings.getString("ok"), AbstractButton.class)).doClick();
    assertFalse(dialog.isConfirmed());
    assertNotNull(find(dialog, strings.getString("retype_password_does_not_match"), JLabel.class));
    assertEquals("", ((SecurePasswordField) RunningProgram.field(dialog, "newPasswordField")).getPasswordText());
  }

  @Test
  public void theRestrictedDeviceShowsOnlyPage27AndAPasswordChangedThereReachesTheDevice() throws Exception {
    stubs.FakeRecorder recorder = new stubs.FakeRecorder(0, "admin", "1234");
    recorder.setRestricted();
    // the user's own passwords: advanced security mode, the user logged in by name
    recorder.setAdvanced();
    changeTheRemotePasswordOnPage27(recorder, "admin");
    // basic mode, no user name: the logged-in user is the record the device marks; its
    // password is the admin password
    recorder = new stubs.FakeRecorder(0, "admin", "1234");
    recorder.setRestricted();
    changeTheRemotePasswordOnPage27(recorder, "");
  }

  private static void changeTheRemotePasswordOnPage27(stubs.FakeRecorder recorder, String user) throws Exception {
    final RunningProgram program = new RunningProgram(recorder, user);
    try {
      final ResourceBundle strings = program.context.getStrings();
      final SecurityPanel page = RunningProgram.onEdt(new java.util.concurrent.Callable<SecurityPanel>() {
        public SecurityPanel call() {
          return (SecurityPanel) program.context.currentPage;
        }
      });
      // the logged-in user's record allows the remote password change
      RunningProgram.onEdt(new java.util.concurrent.Callable<Object>() {
        public Object call() throws Exception {
          AbstractButton remote = (AbstractButton) find(page, strings.getString("change_remote_pw"), AbstractButton.class);
          assertTrue(remote.isEnabled());
          remote.doClick();
          PasswordChangeDialog dialog = (PasswordChangeDialog) find(program.frame, null, PasswordChangeDialog.class);
          ((SecurePasswordField) RunningProgram.field(dialog, "oldPasswordField")).setText("1234");
          ((SecurePasswordField) RunningProgram.field(dialog, "newPasswordField")).setText("5678");
          ((SecurePasswordField) RunningProgram.field(dialog, "retypePasswordField")).setText("5678");
          ((AbstractButton) find(dialog, strings.getString("ok"), AbstractButton.class)).doClick();
          return null;
        }
      });
      // the device changes the logged-in user's password ('C' [AC 00 01 old new]) and says so
      final String done = "<html><body>" + strings.getString("change_password_successed") + "</body></html>";
      RunningProgram.waitFor(new java.util.concurrent.Callable<Component>() {
        public Component call() {
          return find(program.frame, done, JLabel.class);
        }
      });
    } finally {
      program.close();
    }
    // the next login takes the new password
    new RunningProgram(recorder, user, "5678").close();
  }

  private static Component find(Container root, String text, Class<?> type) {
    for (Component c : root.getComponents()) {
      if (type.isInstance(c) && (text == null
          || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
          || (c instanceof JLabel && text.equals(((JLabel) c).getText())))) {
        return c;
      }
      if (c instanceof Container) {
        Component found = find((Container) c, text, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
