package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;


public class EmailActionPanelTest {

  /**
   * From the menu against the stand-in: the server, its port, the user and the recipients go out
   * with Apply (the addresses pass the page's check) and come back on Reload.
   */
  @Test
  public void serverPortUserAndRecipientsAreKeptThroughApplyAndReload() throws Exception {
    RunningProgram program = new RunningProgram();
    try {
      EmailActionPanel page = program.open("e-mail", EmailActionPanel.class);
      RunningProgram.onEdt(() -> {
        ((javax.swing.JTextField) RunningProgram.field(page, "smtpServerField")).setText("smtp.example");
        page.limitField.setText("2525");
        ((javax.swing.AbstractButton) RunningProgram.field(page, "requireAuthenticationCheckBox")).setSelected(true);
        ((javax.swing.JTextField) RunningProgram.field(page, "accountNameField")).setText("guard");
        page.addressFields[0].setText("one@example.com");
        page.addressFields[2].setText("three@example.com");
        page.addressFields[4].setText("nvr@example.com");
        return null;
      });
      program.click("Apply");
      // the server block (event table block 3), the recipients (row 3 of the event servers)
      program.block("71/3", b -> holds(b, "smtp.example") && holds(b, "guard"));
      program.block("70/3/2", b -> holds(b, "three@example.com"));
      EmailActionPanel again = program.reload("e-mail", EmailActionPanel.class);
      RunningProgram.onEdt(() -> {
        assertEquals("smtp.example", ((javax.swing.JTextField) RunningProgram.field(again, "smtpServerField")).getText());
        assertEquals(2525, again.limitField.getValue());
        assertEquals("guard", ((javax.swing.JTextField) RunningProgram.field(again, "accountNameField")).getText());
        assertEquals("one@example.com", again.addressFields[0].getText());
        assertEquals("three@example.com", again.addressFields[2].getText());
        assertEquals("nvr@example.com", again.addressFields[4].getText());
        return null;
      });
    } finally {
      program.close();
    }
  }

  /** True when the stand-in's block holds that text. */
  static boolean holds(byte[] block, String text) {
    return new String(block, java.nio.charset.StandardCharsets.ISO_8859_1).contains(text);
  }
}
