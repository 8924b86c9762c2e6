package com.aldaza.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ResourceBundle;

import javax.swing.JComboBox;

import org.junit.Test;

import com.aldaza.codec.AppContext;
import com.aldaza.data.DeviceSettings;
import com.aldaza.data.TextItem;
import com.aldaza.launcher.MainPanel;

public class LanguageSettingsPanelTest {

  @Test
  public void theStoredLanguageIsShownAndTheChosenOneIsWrittenBack() throws Exception {
    new MainPanel();
    AppContext context = AppContext.current();
    ResourceBundle strings = context.getStrings();
    DeviceSettings settings = context.getDeviceSettings();
    context.getDeviceState().supportedLanguages.entries.put("ENG001", item("ENG001", "english"));
    context.getDeviceState().supportedLanguages.entries.put("FRE001", item("FRE001", "french_osd"));
    settings.currentLangCode.value = "FRE001";

    BaseSettingsPanel page = AppContext.findPanel(9, context);
    assertTrue(page instanceof LanguageSettingsPanel);
    page.reload();
    JComboBox combo = (JComboBox) RunningProgram.field(page, "languageComboBox");
    assertEquals(strings.getString("french_osd"), combo.getSelectedItem());

    combo.setSelectedItem(strings.getString("english"));
    assertTrue(page.onHide());
    assertEquals("ENG001", settings.currentLangCode.value);
  }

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

  private static TextItem item(String key, String unit) {
    TextItem item = new TextItem();
    item.key = key;
    item.value = "";
    item.unit = unit;
    return item;
  }
}
