package com.aldaza.ui2;

import static org.junit.Assert.assertTrue;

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
}
