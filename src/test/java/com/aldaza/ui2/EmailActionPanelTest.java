package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.ByteBlock;
import com.aldaza.data.DeviceSettings;
import com.aldaza.launcher.MainPanel;

public class EmailActionPanelTest {

  @Test
  public void aStoredRecipientShowsAndAnEditedOneIsWrittenBack() {
    new MainPanel();
    AppContext context = AppContext.current();
    DeviceSettings settings = context.getDeviceSettings();
    for (int i = 0; i < 5; i++) {
      ByteBlock block = new ByteBlock();
      block.data = new byte[64];
      settings.eventIndependentAction.entries.put("3_" + i, block);
    }
    ByteBlock info = new ByteBlock();
    info.data = new byte[256];
    settings.eventGeneralAction.blocks.put("3", info);
    settings.eventIndependentAction.getTitleRecord(1).setTitle("alarm@example.com");

    BaseSettingsPanel page = AppContext.findPanel(1813, context);
    assertTrue(page instanceof EmailActionPanel);
    page.reload();
    EmailActionPanel email = (EmailActionPanel) page;
    assertEquals("alarm@example.com", email.addressFields[1].getText());

    email.addressFields[1].setText("guard@example.com");
    assertTrue(page.onHide());
    assertEquals("guard@example.com", settings.eventIndependentAction.getTitleRecord(1).getTitle());
  }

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
