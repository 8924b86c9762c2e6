package com.aldaza.ui2;

import static org.junit.Assert.assertTrue;

import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JRadioButton;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.StandIn;

public class TestPageViewTest {

  @Test
  public void theSupportedTestIsPickedAndStartSendsItsTestCommand() throws Exception {
    MainPanel main = new MainPanel();
    AppContext context = AppContext.current();
    context.getDeviceSettings().sureLinkEnable.value = true;
    PacketTap device = new PacketTap(context);

    BaseSettingsPanel page = AppContext.findPanel(19, context);
    assertTrue(page instanceof TestPageView);
    page.reload();
    assertTrue(((JRadioButton) RunningProgram.field(page, "surelinkButton")).isSelected());

    // pending changes are applied first (yes), then the SureLink test (type 0) starts
    ((JButton) RunningProgram.field(page, "startButton")).doClick();
    StandIn.button(main, "yes").doClick();
    assertTrue(device.waitFor('G', (byte) 0x5d, (byte) 0, (byte) 1));
    device.close();
  }

  /**
   * From the menu of the program logged in to the stand-in: the e-mail test started ('G' [5D 1 1])
   * ends with the device's status ('G' [5D 1 status]), whose words show in the result pane, and
   * Start shows its own caption again.
   */
  @Test
  public void theEmailTestShowsTheDevicesResult() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final ResourceBundle strings = program.context.getStrings();
      final TestPageView page = program.open("test_page", TestPageView.class);
      RunningProgram.onEdt(new Callable<Object>() {
        public Object call() throws Exception {
          JRadioButton email = RunningProgram.field(page, "emailButton");
          assertTrue(email.isShowing() && email.isEnabled());
          email.doClick();
          ((JButton) RunningProgram.field(page, "startButton")).doClick();
          return null;
        }
      });
      RunningProgram.waitFor(new Callable<Boolean>() {
        public Boolean call() throws Exception {
          return strings.getString("testing_email_is_sent").equals(page.resultPane.getText())
              && strings.getString("start").equals(((JButton) RunningProgram.field(page, "startButton")).getText()) ? Boolean.TRUE : null;
        }
      });
    } finally {
      program.close();
    }
  }
}
