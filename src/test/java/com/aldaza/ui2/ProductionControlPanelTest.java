package com.aldaza.ui2;

import static org.junit.Assert.assertTrue;

import javax.swing.JButton;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.launcher.MainPanel;
import com.aldaza.ui.StandIn;

public class ProductionControlPanelTest {

  @Test
  public void aConfirmedShutdownSendsTheShutdownCommand() throws Exception {
    MainPanel main = new MainPanel();
    AppContext context = AppContext.current();
    PacketTap device = new PacketTap(context);

    BaseSettingsPanel page = AppContext.findPanel(23, context);
    assertTrue(page instanceof ProductionControlPanel);
    page.reload();
    ((JButton) RunningProgram.field(page, "shutdownButton")).doClick();
    // the question comes up over the main window; yes sends 'T' "ShUtDwN"
    StandIn.button(main, "yes").doClick();
    assertTrue(device.waitFor('T', "ShUtDwN".getBytes()));
    device.close();
  }
}
