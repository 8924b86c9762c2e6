package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;

import org.junit.Test;

import com.aldaza.codec.AppContext;

public class LanguageSettingsPanelTest {

  /** From the menu of the program logged in to the stand-in: the language chosen is written ([73]) and shown after Reload. */
  @Test
  public void theChosenLanguageReachesTheDeviceAndComesBack() throws Exception {
    final RunningProgram program = new RunningProgram();
    try {
      final String french = program.context.getStrings().getString("french_osd");
      LanguageSettingsPanel page = program.open("language_setting", LanguageSettingsPanel.class);
      final JComboBox combo = (JComboBox) RunningProgram.field(page, "languageComboBox");
      assertEquals(program.context.getStrings().getString("english"), combo.getSelectedItem());
      RunningProgram.onEdt(new java.util.concurrent.Callable<Object>() {
        public Object call() {
          combo.setSelectedItem(french);
          return null;
        }
      });
      program.click("Apply");
      program.block("115", new RunningProgram.Check() {
        public boolean ok(byte[] block) {
          return AppContext.readString(block, 0, 6, "").equals("FRE");
        }
      });
      page = program.reload("language_setting", LanguageSettingsPanel.class);
      assertEquals(french, ((JComboBox) RunningProgram.field(page, "languageComboBox")).getSelectedItem());
    } finally {
      program.close();
    }
  }
}
