package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;


public class DialbackSettingsPanelTest {

  /** From the menu against the stand-in: slot 2's address and port go out with Apply and come back on Reload. */
  @Test
  public void dialbackAddressAndPortAreKeptThroughApplyAndReload() throws Exception {
    RunningProgram program = new RunningProgram();
    try {
      DialbackSettingsPanel page = program.open("dial_back", DialbackSettingsPanel.class);
      RunningProgram.onEdt(() -> {
        ((javax.swing.AbstractButton) RunningProgram.field(page, "enable2CheckBox")).doClick();
        page.ipFields[1].setAddress("10.0.0.9");
        page.portFields[1].setValue(6001L);
        return null;
      });
      program.click("Apply");
      // dial-back slot 2: row 2, column 1 of the event servers
      program.block("70/2/1", b -> EmailActionPanelTest.holds(b, "10.0.0.9"));
      DialbackSettingsPanel again = program.reload("dial_back", DialbackSettingsPanel.class);
      RunningProgram.onEdt(() -> {
        assertEquals("10.0.0.9", again.ipFields[1].getAddress());
        assertEquals(6001, again.portFields[1].getValue());
        return null;
      });
    } finally {
      program.close();
    }
  }
}
