package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;

import org.junit.Test;


public class SmsActionSettingsPanelTest {

  /** From the menu against the stand-in: the numbers go out with Apply and come back on Reload. */
  @Test
  public void numbersAreKeptThroughApplyAndReload() throws Exception {
    RunningProgram program = new RunningProgram();
    try {
      SmsActionSettingsPanel page = program.open("sms", SmsActionSettingsPanel.class);
      RunningProgram.onEdt(() -> {
        ((JTextField) RunningProgram.field(page, "phone1Field")).setText("0912345678");
        ((JTextField) RunningProgram.field(page, "phone2Field")).setText("0987654321");
        return null;
      });
      program.click("Apply");
      // the numbers: row 10 of the event servers
      program.block("70/10/1", b -> EmailActionPanelTest.holds(b, "0987654321"));
      SmsActionSettingsPanel again = program.reload("sms", SmsActionSettingsPanel.class);
      RunningProgram.onEdt(() -> {
        assertEquals("0912345678", ((JTextField) RunningProgram.field(again, "phone1Field")).getText());
        assertEquals("0987654321", ((JTextField) RunningProgram.field(again, "phone2Field")).getText());
        return null;
      });
    } finally {
      program.close();
    }
  }
}
